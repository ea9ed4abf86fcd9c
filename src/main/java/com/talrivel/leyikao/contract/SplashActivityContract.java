/*
 * Splash contract: a presenter with one service check, and an empty view and model.
 */
package com.talrivel.leyikao.contract;

public interface SplashActivityContract {

    interface Presenter {

        void checkService();

    }

    interface View {


    }

    interface Model {

    }
}
