/*
 * The Presenter checks in and loads records, and each load has a matching View callback with its
 * own entity. The View's base is typed on the same sign-in entity that getSignInSuccess receives.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.DataCheckSignInEntity;
import com.talrivel.leyikao.entity.DateCheckIChectEntity;
import com.talrivel.leyikao.entity.DateCheckSaveSingInEntity;
import com.talrivel.leyikao.entity.DateCheckTotalEntity;

/** Daily check-in: check in, the month's check-ins, the total and today's record. */
public interface DateCheckInActivityContract {

    interface Presenter {
        void checkIn();

        void getDataRecord();

        void getDataAccumulative();

        /**
         * The year and month go as strings and pick the month whose check-ins come back through
         * getSignInSuccess.
         */
        void getDataSignIn(String year, String month);
    }

    interface View extends BaseViewI<DataCheckSignInEntity> {
        void signIn(DateCheckSaveSingInEntity entity);

        void getSignInSuccess(DataCheckSignInEntity entity);

        void getAccumulativeSuccess(DateCheckTotalEntity entity);

        void getDataRecordSuccess(DateCheckIChectEntity entity);
    }
}
