package com.kbeanie.multipicker.api.entity;

/** Stand-in for the image picker library's chosen file: its name, mime type and path on disk. */
public class ChosenFile {

    /** File name. */
    public String displayName;
    /** Mime type. */
    public String mimeType;
    /** Path of the file on disk. */
    public String originalPath;
}
