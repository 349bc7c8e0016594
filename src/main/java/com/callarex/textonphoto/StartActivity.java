package com.callarex.textonphoto;

import b.b.a.m;

/**
 * Declares no behaviour beyond its base class.
 */
public class StartActivity extends m {
}
