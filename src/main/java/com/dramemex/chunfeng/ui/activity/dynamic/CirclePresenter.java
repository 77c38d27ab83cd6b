/*
 * Abstract circle operations a subclass must implement: showing the edit body or adding a comment
 * for a CommentConfig, addFavort, and three deletions keyed by circle position.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import com.dramemex.chunfeng.commmon.bean.CommentConfig;

public abstract class CirclePresenter{
    public abstract void showEditTextBody(CommentConfig config);
    public abstract void addFavort(int circleId);
    public abstract void addComment(String content,CommentConfig config);
    public abstract void deleteCircle(int circlePosition,String circleId);
    public abstract void deleteFavort(int circlePosition,String favortId);
    public abstract void deleteComment(int circlePosition,int commentPosition);
}
