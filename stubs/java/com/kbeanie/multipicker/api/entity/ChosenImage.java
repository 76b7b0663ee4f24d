package com.kbeanie.multipicker.api.entity;

/** Stand-in for the image picker library's chosen image. */
public class ChosenImage extends ChosenFile {
}
