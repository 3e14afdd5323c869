package com.yb.ballworld.common.im.parser;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.common.im.entity.PushBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Converts each registered field into an instance of its config's class via JsonUtils and
 * publishes it on a LiveEventBus channel named by the config's sendKey. Publishing happens only
 * when the latest message's sport equals this parser's sportId and the config's matchId is zero,
 * negative or equal to the message's match id. PushBean results are stamped with the header values
 * and the current local time.
 */
public class BallParser extends AbsParser {
    /**
     * Defaults to 0, which equals no SportType constant, so nothing is published until setSportId
     * is called.
     */
    private int sportId;

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    @Override
    public int addKey(String key, Config config) {
        // Only ParserConfig entries are stored, which keeps the casts in getKey and removeKey
        // valid for keys added through this class.
        if (config instanceof ParserConfig) {
            return super.addKey(key, config);
        } else {
            return FAILD;
        }
    }

    @Override
    public void parserItem(String key, JSONObject jsonObject) {
        if (!TextUtils.isEmpty(key)
                && jsonObject != null
                && getType() == getSportId()
        ) {
            ParserConfig config = getKey(key);
            Class clas = config != null ? config.getClazz() : null;
            try {
                // The pattern comes from BaseCommonConstant; a new formatter is built on each
                // call.
                SimpleDateFormat dateFormat = new SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_H_M_S);
            // A config matchId of 0 accepts every match; with 1234 it accepts a message whose
            // matchId is 1234 and drops one with 5678.
            if (config != null && clas != null && (config.getMatchId() <= 0 || config.getMatchId() == getMatchId())) {
                String json = jsonObject.toString();
                // Any exception from conversion or publishing is caught below and printed, and
                // nothing is published.
                Object result = JsonUtils.fromJson(json, clas);
                if (result instanceof PushBean) {
                    PushBean refreshBean = (PushBean) result;
                    // The header values overwrite whatever the converted JSON carried for these
                    // fields.
                    refreshBean.setMatchId(getMatchId());
                    refreshBean.setSportId(getType());
                    refreshBean.ts = getTs();
                    refreshBean.serverId = getServerId();
                    String format = dateFormat.format(new Date());
                    refreshBean.dataTime = format;
                }
                Log.d("justin3", "config.getSendKey():" + config.getSendKey() + " clas.getSimpleName():" + clas.getSimpleName());
                sendEvent(config.getSendKey(), result);
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void parserItem(String key, String json) {
        boolean needParser = !TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(json)
                && getType() == getSportId();
        if (!needParser)
            return;
        // AbsParser calls this only for keys found in the map, so the config is present on that
        // path.
        ParserConfig config = getKey(key);
        sendEvent(config.getSendKey(), json);
    }

    @Override
    public ParserConfig removeKey(String key) {
        return (ParserConfig) super.removeKey(key);
    }

    @Override
    public ParserConfig getKey(String key) {
        return (ParserConfig) super.getKey(key);
    }

    protected void sendEvent(String sendKey, Object jsonObject) {
        // Observers of the channel named by sendKey receive the object.
        LiveEventBus.get(sendKey).postOrderly(jsonObject);
        Logan.d("PARSER", sendKey + "-:-" + jsonObject);
    }


}
