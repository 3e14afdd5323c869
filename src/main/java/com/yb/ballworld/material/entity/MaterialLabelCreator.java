/*
 * Static factories that turn string codes into MaterialLabel objects: platform knows "1" to "3"
 * and level knows "0" to "3". Every label made uses the same background drawable and a color read
 * from the current skin through the application context at call time. Any other code, including
 * null, returns null, so callers must check the result.
 */
package com.yb.ballworld.material.entity;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;

public class MaterialLabelCreator {
    public static MaterialLabel platform(String type) {

        // Calling equals on the literal keeps a null type from throwing.
        if ("1".equals(type)) {
            return new  MaterialLabel("媒体大咖", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        } else if ("2".equals(type)) {
            return new  MaterialLabel("职业球员", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        }if ("3".equals(type)) {
            return new  MaterialLabel("专业玩家", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        }
        return null ;
    }
    public static MaterialLabel level(String level) {
        if ("0".equals(level)) {
            return new  MaterialLabel("初级专家",R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));

        } else if ("1".equals(level)) {
            return new MaterialLabel("中级专家", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        }if ("2".equals(level)) {
            return new  MaterialLabel("高级专家", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));

        }if ("3".equals(level)) {
            return new  MaterialLabel("资深专家", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));

        }
        return null;
    }
}
