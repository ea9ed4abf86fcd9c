/*
 * The View takes the list entity through its base type, UserMemberEntity through showIsMember, and
 * UserMemberBuyRecord through userMemberBuyRecordResult. Only the purchase records are paged.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.UserMemberBuyRecord;
import com.talrivel.leyikao.entity.UserMemberEntity;
import com.talrivel.leyikao.entity.UserMemberListEntity;

/** 会员: memberships on sale, the user's memberships and their purchase records. */
public interface MyMemberContract {

    interface Presenter {
        void queryUserMemberList();

        void queryMyMember();

        void userMemberBuyRecord(String currentPage);
    }

    interface View extends BaseViewI<UserMemberListEntity> {
        void showIsMember(UserMemberEntity entity);

        void userMemberBuyRecordResult(UserMemberBuyRecord record);
    }
}
