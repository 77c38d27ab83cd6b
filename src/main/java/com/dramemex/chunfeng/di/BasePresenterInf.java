/*
 * Presenter base contract: a single start() entry point that each presenter implements.
 */
package com.dramemex.chunfeng.di;

/**
 * P层接口
 */

public interface BasePresenterInf {
    void start();
}
