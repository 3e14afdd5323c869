/*
 * A compound view that compares one statistic between a host and a guest player as two vertical
 * bars, with value labels, avatars and names under a shared title. The constructor reads styled
 * XML attributes, and init inflates view_best_stat, binds the children and applies the values
 * through the same public setters callers use later. setData does the same from a Model. Bar
 * heights are scaled against the larger of the two values, and each value label is anchored to the
 * top of its bar or, for short bars, to the bottom of the parent.
 */
package com.dq17.ballworld.score.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yb.ballworld.score.R;

/**
 * Describe：球员最佳数据
 */
public class BestPlayerView extends LinearLayout {
    private View vHostBar;
    private TextView tvHostValue;
    private ImageView ivHostPlayerLogo;
    private TextView tvHostPlayerName;
    private TextView tvTitle;
    private View vGuestBar;
    private TextView tvGuestValue;
    private ImageView ivGustPlayerLogo;
    private TextView tvGuestPlayerName;


    /**
     * Cached once in init and reused by every setHostValue and setGuestValue call. The casts in
     * init require the bars' parent in view_best_stat to be a RelativeLayout.
     */
    private RelativeLayout.LayoutParams vHostBarLayoutParams;
    private RelativeLayout.LayoutParams vGuestBarLayoutParams;
    /**
     * Pixel threshold below which a bar counts as too short to carry its label on top. Field
     * initializers run after the LinearLayout constructor, so getResources is usable here.
     */
    private int minHeight = (int) getResources().getDimension(R.dimen.dp_20);

    public BestPlayerView(Context context) {
        this(context, null);
    }

    public BestPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BestPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are resolved through the theme so that style defaults from defStyleAttr
        // apply. The TypedArray is recycled only after init has read every value.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.BestPlayerView, defStyleAttr, 0);
        init(ta);
        ta.recycle();
    }


    private void init(TypedArray array) {
        // Absent attributes fall back to these literal colors, a value of 0 and the
        // ic_user_default avatar, while missing strings come back null.
        int vHostBarColor = array.getColor(R.styleable.BestPlayerView_bpv_host_color, 0xff647aef);
        int hostValue = array.getInt(R.styleable.BestPlayerView_bpv_host_value, 0);
        int hostPlayerAvatar = array.getResourceId(R.styleable.BestPlayerView_bpv_host_player_avatar, R.drawable.ic_user_default);
        int vGuestBarColor = array.getColor(R.styleable.BestPlayerView_bpv_guest_color, 0xffff4343);
        int guestValue = array.getInt(R.styleable.BestPlayerView_bpv_guest_value, 0);
        int guestPlayerAvatar = array.getResourceId(R.styleable.BestPlayerView_bpv_guest_player_avatar, R.drawable.ic_user_default);
        int titleColor = array.getColor(R.styleable.BestPlayerView_bpv_title_color, 0xff959db0);
        String title = array.getString(R.styleable.BestPlayerView_bpv_title);
        String playerHostName = array.getString(R.styleable.BestPlayerView_bpv_player_host_name);
        String playerGuestName = array.getString(R.styleable.BestPlayerView_bpv_player_guest_name);

        // With default attributes both values are 0, so max is 0 and the value setters return
        // early, leaving the bars and value labels as the layout defines them.
        int max = Math.max(hostValue, guestValue);


        LayoutInflater.from(getContext()).inflate(R.layout.view_best_stat, this);
        vHostBar = findViewById(R.id.vHostBar);
        tvHostValue = findViewById(R.id.tvHostValue);
        ivHostPlayerLogo = findViewById(R.id.ivHostPlayerLogo);
        tvHostPlayerName = findViewById(R.id.tvHostPlayerName);
        tvTitle = findViewById(R.id.tvTitle);
        vGuestBar = findViewById(R.id.vGuestBar);
        tvGuestValue = findViewById(R.id.tvGuestValue);
        ivGustPlayerLogo = findViewById(R.id.ivGustPlayerLogo);
        tvGuestPlayerName = findViewById(R.id.tvGuestPlayerName);

        vHostBarLayoutParams = (RelativeLayout.LayoutParams) vHostBar.getLayoutParams();
        vGuestBarLayoutParams = (RelativeLayout.LayoutParams) vGuestBar.getLayoutParams();

        setTitle(title);
        setTitleColor(titleColor);
        setHostColor(vHostBarColor);
        setHostValue(hostValue, max);
        setHostPlayerAvatar(hostPlayerAvatar);
        setHostPlayerName(playerHostName);
        setGuestColor(vGuestBarColor);
        setGuestValue(guestValue, max);
        setGuestPlayerAvatar(guestPlayerAvatar);
        setGuestPlayerName(playerGuestName);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int titleColor) {
        tvTitle.setTextColor(titleColor);
    }

    public void setHostColor(int hostColor) {
        vHostBar.setBackgroundColor(hostColor);
        tvHostValue.setTextColor(hostColor);
    }

    public void setHostValue(int hostValue, int maxValue) {
        // Guards the division below. A zero or negative max leaves the label text and bar height
        // untouched, so a 0 against a max of 0 shows no "0" text.
        if (maxValue <= 0) return;

        tvHostValue.setText(hostValue + "");

        // The height is the value's share of the larger value times the dp_46 dimension. With
        // dp_46 at 92 px and minHeight at 40 px, host 3 against max 6 gives 0.5 × 92 = 46 px,
        // which is not below 40, so the label aligns to the bar top.
        float hostPercent = hostValue * 1f / maxValue;
        float maxHeight = getResources().getDimension(R.dimen.dp_46);
        int tvHostValuePosition = (int) (hostPercent * maxHeight);
        RelativeLayout.LayoutParams tvHostValueLayoutParams = (RelativeLayout.LayoutParams) tvHostValue.getLayoutParams();
        // With the same numbers, host 1 against max 6 gives (int)(92 / 6) = 15 px, below
        // minHeight, so the label is pinned to the parent bottom instead.
        if (tvHostValuePosition < minHeight) {
            tvHostValueLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            tvHostValueLayoutParams.addRule(RelativeLayout.ALIGN_TOP, vHostBar.getId());
        }

        vHostBarLayoutParams.height = tvHostValuePosition;
        // The width is set to the dp_13 dimension on every call, together with the new height.
        vHostBarLayoutParams.width=(int) getResources().getDimension(R.dimen.dp_13);
        vHostBar.setLayoutParams(vHostBarLayoutParams);
    }

    public void setHostPlayerAvatar(int playerAvatar) {
        ivHostPlayerLogo.setImageResource(playerAvatar);
    }

    /**
     * Glide shows ic_user_default while the URL loads and when the load fails. The int overload
     * above sets a local drawable directly instead.
     */
    public void setHostPlayerAvatar(String playerAvatar) {
        Glide.with(getContext()).load(playerAvatar).placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default).into(ivHostPlayerLogo);
    }

    public void setHostPlayerName(String playerName) {
        tvHostPlayerName.setText(playerName);
    }

    public void setGuestColor(int guestColor) {
        vGuestBar.setBackgroundColor(guestColor);
        tvGuestValue.setTextColor(guestColor);
    }

    /**
     * Mirrors setHostValue for the guest bar, using the same scaling against maxValue, the
     * minHeight threshold and the dp_13 width.
     */
    public void setGuestValue(int guestValue, int maxValue) {
        if (maxValue <= 0) return;

        tvGuestValue.setText(guestValue + "");
        float guestPercent = guestValue * 1f / maxValue;
        float maxHeight = getResources().getDimension(R.dimen.dp_46);
        int tvGuestValuePosition = (int) (guestPercent * maxHeight);
        RelativeLayout.LayoutParams tvGuestValueLayoutParams = (RelativeLayout.LayoutParams) tvGuestValue.getLayoutParams();

        if (tvGuestValuePosition < minHeight) {
            tvGuestValueLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            tvGuestValueLayoutParams.addRule(RelativeLayout.ALIGN_TOP, vGuestBar.getId());
        }

        vGuestBarLayoutParams.height = tvGuestValuePosition;
        vGuestBarLayoutParams.width=(int) getResources().getDimension(R.dimen.dp_13);

        vGuestBar.setLayoutParams(vGuestBarLayoutParams);
    }

    public void setGuestPlayerAvatar(int playerAvatar) {
        ivGustPlayerLogo.setImageResource(playerAvatar);
    }

    public void setGuestPlayerAvatar(String playerAvatar) {
        Glide.with(getContext()).load(playerAvatar).placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default).into(ivGustPlayerLogo);
    }

    public void setGuestPlayerName(String playerName) {
        tvGuestPlayerName.setText(playerName);
    }

    /**
     * Only the title, values, names and avatars change here. The bar and title colors keep
     * whatever the XML attributes or earlier setter calls gave them.
     */
    public void setData(Model model) {

//todo 反过来了
        String guestPlayerAvatarUrl = model.getGuestPlayerAvatarUrl();
        String hostPlayerAvatarUrl = model.getHostPlayerAvatarUrl();

        String hostPlayerName = model.getHostPlayerName();
        String guestPlayerName = model.getGuestPlayerName();
        int hostPlayerValue = model.getHostPlayerValue();
        int guestPlayerValue = model.getGuestPlayerValue();
        // Both bars scale against the larger value. For example, host 4 and guest 10 give max 10,
        // so the guest bar takes the full dp_46 height and the host bar 40% of it.
        int max = Math.max(hostPlayerValue, guestPlayerValue);

        setTitle(model.title);
        setHostValue(hostPlayerValue, max);
        setHostPlayerAvatar(guestPlayerAvatarUrl);
        setHostPlayerName(hostPlayerName);
        setGuestValue(guestPlayerValue, max);
        setGuestPlayerAvatar(hostPlayerAvatarUrl);//todo 反过来了
        setGuestPlayerName(guestPlayerName);
    }


    /**
     * Plain data holder for setData. The constructor takes the title, then the host avatar URL,
     * name and value, then the same three for the guest.
     */
    public static class Model {

        private String title;

        private String hostPlayerAvatarUrl;
        private String hostPlayerName;
        private int hostPlayerValue;

        private String guestPlayerAvatarUrl;
        private String guestPlayerName;
        private int guestPlayerValue;

        public Model(String title, String hostPlayerAvatarUrl, String hostPlayerName, int hostPlayerValue, String guestPlayerAvatarUrl, String guestPlayerName, int guestPlayerValue) {
            this.title = title;
            this.hostPlayerAvatarUrl = hostPlayerAvatarUrl;
            this.hostPlayerName = hostPlayerName;
            this.hostPlayerValue = hostPlayerValue;
            this.guestPlayerAvatarUrl = guestPlayerAvatarUrl;
            this.guestPlayerName = guestPlayerName;
            this.guestPlayerValue = guestPlayerValue;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHostPlayerAvatarUrl() {
            return hostPlayerAvatarUrl;
        }

        public void setHostPlayerAvatarUrl(String hostPlayerAvatarUrl) {
            this.hostPlayerAvatarUrl = hostPlayerAvatarUrl;
        }

        public String getHostPlayerName() {
            return hostPlayerName;
        }

        public void setHostPlayerName(String hostPlayerName) {
            this.hostPlayerName = hostPlayerName;
        }

        public int getHostPlayerValue() {
            return hostPlayerValue;
        }

        public void setHostPlayerValue(int hostPlayerValue) {
            this.hostPlayerValue = hostPlayerValue;
        }

        public String getGuestPlayerAvatarUrl() {
            return guestPlayerAvatarUrl;
        }

        public void setGuestPlayerAvatarUrl(String guestPlayerAvatarUrl) {
            this.guestPlayerAvatarUrl = guestPlayerAvatarUrl;
        }

        public String getGuestPlayerName() {
            return guestPlayerName;
        }

        public void setGuestPlayerName(String guestPlayerName) {
            this.guestPlayerName = guestPlayerName;
        }

        public int getGuestPlayerValue() {
            return guestPlayerValue;
        }

        public void setGuestPlayerValue(int guestPlayerValue) {
            this.guestPlayerValue = guestPlayerValue;
        }
    }
}
