/*
 * Turns a full-keyword timed message search configuration into one request. fromConfig clamps and
 * maps the config's values and passes them to the constructor, which stores them as given.
 * packRequest then writes them into a single Property under fixed tags. Scalar values are always
 * written, while each filter list is joined into one comma-separated string and written only when
 * non-empty. The request goes out under service id 7, command id 27.
 */
package com.netease.nimlib.net.request.message;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.MsgTimingFullKeywordSearchConfig;
import com.netease.nimlib.sdk.msg.model.SearchOrderEnum;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.StringUtil;

import java.util.List;

public class MsgTimingSearchRequest extends Request {
    private final String keyword;
    private final long fromTime;
    private final long toTime;
    private final int msgLimit;
    private final int order;
    private final List<String> p2pList;
    private final List<String> teamList;
    private final List<String> senderList;
    private final List<MsgTypeEnum> msgTypeList;
    private final List<Integer> msgSubtypeList;

    /**
     * Returns null for a null config rather than failing. Times and limit are floored at zero, so
     * a fromTime of -5 is sent as 0. The order becomes 1 for SearchOrderEnum.ASC and 2 for any
     * other value, including a null order.
     */
    public static MsgTimingSearchRequest fromConfig(MsgTimingFullKeywordSearchConfig config) {
        if (config == null) {
            return null;
        }
        String keyword = StringUtil.normalize(config.getKeyword());
        long l = Math.max(0, config.getFromTime());
        long l2 = Math.max(0, config.getToTime());
        int msgLimit = Math.max(0, config.getMsgLimit());
        int order = config.getOrder() == SearchOrderEnum.ASC ? 1 : 2;
        List<String> p2pList = config.getP2pList();
        List<String> teamList = config.getTeamList();
        List<String> senderList = config.getSenderList();
        List<MsgTypeEnum> msgTypeList = config.getMsgTypeList();
        List<Integer> msgSubtypeList = config.getMsgSubtypeList();
        return new MsgTimingSearchRequest(keyword, l, l2, msgLimit, order, p2pList, teamList, senderList, msgTypeList, msgSubtypeList);
    }


    /**
     * Keeps the list references it is given, so changes a caller makes to those lists before
     * packRequest runs show up in the packet. No clamping happens here, only in fromConfig.
     */
    public MsgTimingSearchRequest(String keyword, long l, long l2, int msgLimit, int order, List<String> p2pList, List<String> teamList, List<String> senderList, List<MsgTypeEnum> msgTypeList, List<Integer> msgSubtypeList) {
        this.keyword = keyword;
        this.fromTime = l;
        this.toTime = l2;
        this.msgLimit = msgLimit;
        this.order = order;
        this.p2pList = p2pList;
        this.teamList = teamList;
        this.senderList = senderList;
        this.msgTypeList = msgTypeList;
        this.msgSubtypeList = msgSubtypeList;
    }


    @Override
    public Packer packRequest() {
        Property property = new Property();
        property.put(1, keyword);
        property.put(2, fromTime);
        property.put(3, toTime);
        property.put(5, msgLimit);
        property.put(6, order);
        // Tags 7 to 11 are left out entirely when CollectionUtils.isEmpty reports their list
        // empty, so no empty filter string is ever sent.
        if (!CollectionUtils.isEmpty(p2pList)) {
            property.put(7, CollectionUtils.join(p2pList, ","));
        }
        if (!CollectionUtils.isEmpty(teamList)) {
            property.put(8, CollectionUtils.join(teamList, ","));
        }
        if (!CollectionUtils.isEmpty(senderList)) {
            property.put(9, CollectionUtils.join(senderList, ","));
        }
        if (!CollectionUtils.isEmpty(msgTypeList)) {
            // Each enum is sent as its getValue number, so types whose values are 0 and 1 join to
            // "0,1". A null entry goes through String.valueOf as the text "null".
            property.put(10, CollectionUtils.join(msgTypeList, ",",
                    mte -> String.valueOf(mte == null ? null : Integer.valueOf(mte.getValue())))
            );
        }
        if (!CollectionUtils.isEmpty(msgSubtypeList)) {
            property.put(11, CollectionUtils.join(msgSubtypeList, ","));
        }
        return new Packer().put(property);
    }

    @Override
    public byte getServiceId() {
        return 7;
    }

    @Override
    public byte getCommandId() {
        return 27;
    }
}
