/*
 * View base contract: the view receives its presenter, typed by T, through setPresenter.
 */
package com.dramemex.chunfeng.di;

/**
 * V层接口
 */

public interface BaseViewInf <T> {
    void setPresenter(T p);
}
