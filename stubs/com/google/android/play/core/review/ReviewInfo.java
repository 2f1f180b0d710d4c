package com.google.android.play.core.review;

/** Stand-in for Play in-app review's token for one review flow (see ReviewManager). */
public class ReviewInfo {
    ReviewInfo() {
    }
}
