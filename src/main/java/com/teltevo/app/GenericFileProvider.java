package com.teltevo.app;

import b.g.b.b_2;

/**
 * Adds nothing. All behaviour comes from b_2.
 */
public class GenericFileProvider extends b_2 {

}
