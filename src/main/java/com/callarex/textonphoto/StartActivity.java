/*
 * Empty activity with only the default AppCompatActivity behaviour.
 */
package com.callarex.textonphoto;

import androidx.appcompat.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {
}
