/*
 * Completes setNicknameById after a user-detail lookup by setting the text to the nickname of the
 * first user in "datas" whose id equals the requested one; unlike UserAvatarListener, it does not
 * cache the user. A missing list, no match, or onFail leaves the text as it was.
 */
package com.solvano.xiaoyou.util;

import android.widget.TextView;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.XiaoYouUser;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class UserNicknameListener
    implements HttpModuleHandleListener
{

    public void onFail(Object obj, String msg)
    {
    }

    public void onComplete(Object obj, Map map)
    {
        List datas = (List)map.get("datas");
        if(datas != null)
        {
            Iterator iterator = datas.iterator();
            while(iterator.hasNext()) 
            {
                XiaoYouUser member = (XiaoYouUser)iterator.next();
                // Only the first match is used; every element before it must cast to XiaoYouUser,
                // and a null userId throws here.
                if(userId.equals(member.getUserId()))
                {
                    nicknameView.setText(member.getNickName());
                    return;
                }
            }
        }
    }

    private final Long userId;
    private final TextView nicknameView;

    UserNicknameListener(Long userId, TextView textView)
    {
        this.userId = userId;
        nicknameView = textView;
    }
}
