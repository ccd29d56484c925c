package com.my.sdk.favorable.comment;

/**
 * What the rating prompt needs to know about the user.
 */
public class CommentStatus {

    /**
     * Set once the user has logged in with WeChat in this process.
     */
    public static volatile boolean wxLoggedIn;
}
