/*
 * Completes setAvatarById after a user-detail lookup. It scans the "datas" list for the first
 * XiaoYouUser whose id equals the requested one, stores that user in UserDataMan and shows a
 * rounded thumbnail of the 100-pixel avatar. A missing list, no match, or onFail leaves the view
 * unchanged.
 */
package com.solvano.xiaoyou.util;

import android.widget.ImageView;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.UserDataMan;
import com.solvano.xiaoyou.dta.XiaoYouUser;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class UserAvatarListener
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
                // Every element up to the match is cast to XiaoYouUser; Long.equals compares
                // values, and a null userId throws here.
                if(userId.equals(member.getUserId()))
                {
                    // Storing the user before displaying it lets later lookups for this id be
                    // served from the cache.
                    UserDataMan.getUserDataMan().putUserData(member);
                    ImageUtils.displayThumb(avatarView, ImageUtils.withSize100(member.getPhotoUrl()));
                    return;
                }
            }
        }
    }

    private final Long userId;
    private final ImageView avatarView;

    UserAvatarListener(Long userId, ImageView imageView)
    {
        this.userId = userId;
        avatarView = imageView;
    }
}
