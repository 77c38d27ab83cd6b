/*
 * Declares an empty class in the sign-up package with no members.
 */
package com.dramemex.chunfeng.ui.activity.signup;

public class SingUpCameraActivity {
}
