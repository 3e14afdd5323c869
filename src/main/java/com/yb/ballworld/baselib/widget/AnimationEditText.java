/*
 * Wraps a CommonEditText with a small label above it that slides and fades in once text is
 * entered, and out again when the field is emptied, while the field's text size switches between
 * an empty and a filled style. The two-argument constructor reads attributes in init, applies them
 * in initData, then wires listeners in textAddChanged, and that order is required. When has_space
 * is false, each edit that changes the length and leaves at least space_length characters regroups
 * the text into blocks separated by single spaces while keeping the cursor in place, and getText
 * strips the spaces out again.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

public class AnimationEditText extends RelativeLayout {
    private TextView tvText;
    private CommonEditText edittext;
    /**
     * Hint shown in the field while it is empty, and also copied into the top label when the first
     * character arrives.
     */
    private CharSequence hintText;
    private int hintColor;
    private int maxLine;
    /**
     * When non-empty, limits typed characters through DigitsKeyListener.
     */
    private String digitsString ;
    private int hintTopColor;
    /**
     * Counts characters without the inserted spaces; spaceLength is the block size used for
     * grouping.
     */
    private int maxLength;
    private int spaceLength;
    private float itemHeight;
    private int paddingTop;
    private int inputType;
    private int gravity;
    /**
     * The single outside watcher; the inner watcher forwards its callbacks here.
     */
    private TextWatcher textWatcher;
    private View.OnFocusChangeListener onFocusChangeListener;
    /**
     * Used only while the field has text; an empty field goes back to the default typeface.
     */
    private Typeface inputTypeFace = null;
    private boolean showDelete;
    /**
     * Grouping with spaces runs only when this is false; the default of true leaves the text
     * untouched.
     */
    private boolean hasSpace;
    private boolean hasTopHints;
    private float textSize;
    /**
     * textSize applies to a filled field and textHintSize to an empty one.
     */
    private float textHintSize;
    private float hintSize;

    public AnimationEditText(Context context) {
        // Nothing is inflated here or in the three-argument constructor; only the two-argument one
        // builds and wires the child views, so the view fields stay null otherwise.
        super(context, null);
    }

    public AnimationEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // init must come first because it inflates the views and reads the attributes that
        // initData applies; textAddChanged then wraps the focus listener the inner field already
        // has.
        init(context, attrs);
        initData();
        textAddChanged();
        imageOnClick();
    }

    public AnimationEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initData() {
        tvText.setTextColor(hintTopColor);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);
        edittext.setInputType(inputType);
        edittext.setHintTextColor(hintColor);
        edittext.setMaxLines(maxLine);
        // The length cap leaves room for the inserted spaces: maxLength 15 with spaceLength 4
        // gives 15 / 4 = 3 spaces and a filter of 18, which fits 4+1+4+1+4+1+3. A spaceLength of 0
        // throws ArithmeticException here when hasSpace is false.
        int spaceCount = 0;
        if (hasSpace != true) {
            spaceCount = maxLength / spaceLength;
        }
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength + spaceCount);
        edittext.setFilters(filterArray);
        setEditTextHintSize(false);
        edittext.setDelete(showDelete);
        if(!TextUtils.isEmpty(digitsString)){
            edittext.setKeyListener(DigitsKeyListener.getInstance(digitsString));
        }
    }

    private void setEditTextHintSize(boolean isInputed){
        // The filled size is used only when there is text and it differs from the hint size; the
        // stored hint is re-applied on every call.
        if(textSize != textHintSize && isInputed){
            edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }else{
            edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX,textHintSize);
        }
        edittext.setHint(hintText);
    }

    private void init(final Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationEditText);
        LayoutInflater.from(context).inflate(R.layout.animation_edit_text_layout, this);
        tvText = findViewById(R.id.textview);
        edittext = findViewById(R.id.edittext);
        hintText = typedArray.getString(R.styleable.AnimationEditText_android_hint);
        digitsString = typedArray.getString(R.styleable.AnimationEditText_android_digits);
        hintColor = typedArray.getColor(R.styleable.AnimationEditText_android_textColorHint, 0xff959db0);
        hintTopColor = typedArray.getColor(R.styleable.AnimationEditText_hintTopColor, 0xff959db0);
        itemHeight = typedArray.getDimension(R.styleable.AnimationEditText_android_height, getResources().getDimension(R.dimen.dp_68));
        // paddingTop is read as a pixel size, with a fallback dimension in pixels cast to int.
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.AnimationEditText_android_paddingTop, (int) getResources().getDimension(R.dimen.dp_32));
        inputType = typedArray.getInteger(R.styleable.AnimationEditText_android_inputType, 0);
        gravity = typedArray.getInteger(R.styleable.AnimationEditText_android_gravity, Gravity.CENTER);
        maxLine = typedArray.getInteger(R.styleable.AnimationEditText_android_maxLines, 1);
        showDelete = typedArray.getBoolean(R.styleable.AnimationEditText_show_delete, false);
        maxLength = typedArray.getInteger(R.styleable.AnimationEditText_android_maxLength, 15);
        spaceLength = typedArray.getInteger(R.styleable.AnimationEditText_space_length, 4);
        hasSpace = typedArray.getBoolean(R.styleable.AnimationEditText_has_space, true);
        hasTopHints = typedArray.getBoolean(R.styleable.AnimationEditText_hasTopHints, true);
        textSize = typedArray.getDimension(R.styleable.AnimationEditText_editTextSize, getResources().getDimension(R.dimen.sp_16));
        textHintSize = typedArray.getDimension(R.styleable.AnimationEditText_editTextHintSize, getResources().getDimension(R.dimen.sp_16));
        hintSize = typedArray.getDimension(R.styleable.AnimationEditText_hintSize, getResources().getDimension(R.dimen.sp_10));
    }

    /**
     * 添加监听事件
     */
    private void textAddChanged() {
        // Calls whatever focus listener the inner field already has first, then the one from
        // setOnEditTextFocusChangeListener, which is read at event time and so may be set later.
        final OnFocusChangeListener tempListener = edittext.getOnFocusChangeListener();
        edittext.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (tempListener != null) {
                    tempListener.onFocusChange(v, hasFocus);
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });


        edittext.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;// 记录光标的位置

            private char[] tempChar;
            // Holds the full text captured in onTextChanged; afterTextChanged rebuilds the grouped
            // text from it.
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before the edit, records the length, empties the buffer and counts the spaces,
                // so the cursor shift can be worked out afterwards.
                if (hasSpace != true) {
                    beforeTextLength = s.length();
                    if (buffer.length() > 0) {
                        buffer.delete(0, buffer.length());
                    }
                    konggeNumberB = 0;
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) == ' ')
                            konggeNumberB++;
                    }
                }
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasSpace != true) {
                    onTextLength = s.length();
                    buffer.append(s.toString());
                    // Skips regrouping when the length did not change, when fewer than spaceLength
                    // characters remain, or when isChanged is already set, which happens only in
                    // the nested callbacks of the setText below. Skipping also withholds
                    // onTextChanged from the outside watcher.
                    if (onTextLength == beforeTextLength || onTextLength <= spaceLength - 1 || isChanged) {
                        isChanged = false;
                        return;
                    }
                    isChanged = true;
                }
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The outside watcher gets afterTextChanged before regrouping, and again from the
                // nested call that setText triggers.
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
                // The trimmed length decides empty versus filled, so text made only of whitespace
                // counts as empty.
                int length = s.toString().trim().length();
                 if (hasTopHints) {
                     if (length == 0) {
                         minTexthide(tvText);
                     } else if (TextUtils.isEmpty(tvText.getText())) {
                         tvText.setText(hintText);
                         minTextshow(tvText);
                     }
                 }
                edittext.setTypeface(length == 0?null:inputTypeFace);
                setEditTextHintSize(length == 0?false:true);
                // 用于修改输入框内容时候 使内容立刻生效
                if (isChanged && hasSpace != true) {
                    location = edittext.getSelectionEnd();
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // With spaceLength 4 the targets are 4, 9 and 14, so "12345678" becomes
                        // "1234 5678"; no trailing space appears, because a space is only inserted
                        // before an existing character.
                        if (index == (spaceLength + spaceLength * konggeNumberC + konggeNumberC)) {
                            konggeNumberC++;
                            buffer.insert(index, ' ');
                        }
                        index++;
                    }
                    // Typing "5" after "1234" leaves the cursor at 5; one space was added where
                    // none existed, so the cursor moves to 6, after "1234 5". Removed spaces never
                    // move it left.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    // setText fires the watcher again; the nested onTextChanged sees isChanged
                    // true, clears it and returns, so the nested afterTextChanged does not regroup
                    // again.
                    edittext.setText(str);
                    Editable editable = edittext.getText();
                    Selection.setSelection(editable, location);
                    isChanged = false;
                }
            }
        });
    }


    /**
     * 出现动画
     *
     */
    private void minTextshow(TextView textView) {
        // Slides the label up from one own height below its place while fading it in, over 300 ms.
        textView.setVisibility(VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        textView.startAnimation(animationSet);
    }

    /**
     * 消失动画
     *
     */
    private void minTexthide(final TextView textView) {
        // Slides the label down by its own height while fading it out over 300 ms. A 300 ms timer
        // then clears its text and sets it GONE, and the cleared text is what lets
        // afterTextChanged show it again.
        final AnimationSet animationSet = new AnimationSet(true);
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1
        );
        translateAnimation.setRepeatMode(Animation.REVERSE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatMode(Animation.REVERSE);
        animationSet.setDuration(300);
        textView.startAnimation(animationSet);
        new CountDownTimer(300, 300) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
                textView.setText("");
                textView.setVisibility(GONE);
            }
        }.start();
    }

    /**
     * 获取去掉空格后的值
     */
    public String getText() {
        // Removes every space, including any the user typed, so callers get the ungrouped value.
        return edittext.getText().toString().replaceAll(" ", "");
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        // Holds one watcher only; each call replaces the previous one rather than adding to a
        // list.
        this.textWatcher = textWatcher;
    }

    private void imageOnClick() {
    }

    public void setHint(CharSequence text) {
        // Stored so later hint refreshes and the top label use it; the null check covers the
        // constructors that never inflate.
        hintText = text;
        if (edittext != null) {
            edittext.setHint(text);
        }
    }

    public void setInputTypeFace(Typeface inputTypeFace) {
        // Takes effect on the next text change, and only while the field has text.
        this.inputTypeFace = inputTypeFace;
    }

    public void setText(String text) {
        if (edittext != null) {
            // Goes through the inner field, so the watcher runs: grouping, the label animation and
            // the outside watcher all react.
            edittext.setText(text);
        }
    }

    public void setSelection(int position) {
        if (edittext != null) {
            // A position greater than the current length is ignored; otherwise the field also
            // requests focus.
            if (edittext.getText().length() >= position) {
                edittext.setSelection(position);
                edittext.setFocusable(true);
                edittext.requestFocus();
            }
        }
    }

    public void setOnEditTextFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Single slot, called after the inner field's original listener.
        this.onFocusChangeListener = onFocusChangeListener;
    }
}
