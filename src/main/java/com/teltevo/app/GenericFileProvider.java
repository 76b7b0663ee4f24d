package com.teltevo.app;

import androidx.core.content.FileProvider;

/**
 * Adds nothing. All behaviour comes from FileProvider.
 */
public class GenericFileProvider extends FileProvider {

}
