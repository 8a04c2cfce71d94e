/*
 * Formats a bank card number while it is typed, inserting a space after every four digits. A
 * TextWatcher strips spaces, regroups the digits into blocks of four, writes the result back, and
 * repositions the caret. getTextWithoutSpace returns the bare digits.
 */
package com.bralano.changgou.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 带空格的银行卡号输入
 */
public class CardInputEditText extends EditText {
    public CardInputEditText(Context ctx) {
        this(ctx, null);
    }


    public CardInputEditText(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // The one-argument constructor delegates here, so every instance gets the watcher; the
        // field is assigned before this body runs.
        addTextChangedListener(watcher);
    }

    public CardInputEditText(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        addTextChangedListener(watcher);
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s != null) {
                // True when the edit ends before the end of the text, such as a deletion or
                // insertion inside the number.
                boolean isMiddle = start + count < s.length(); // 中间的输入
                // Typing at the end only reformats when the length reaches a multiple of 5:
                // "12345" becomes "1234 5".
                boolean isNeedSpace = !isMiddle && s.length() > 0
                        && s.length() % 5 == 0; // 需要增加空格
                if (isMiddle || isNeedSpace) {
                    String newStr = s.toString().replace(" ", "");
                    StringBuilder sb = new StringBuilder();
                    // "123456789" becomes "1234 5678 9".
                    for (int pos = 0; pos < newStr.length(); pos += 4) {
                        if (pos > 0) {
                            sb.append(" ");
                        }

                        if (pos + 4 <= newStr.length()) {
                            sb.append(newStr.substring(pos, pos + 4));
                        } else {
                            sb.append(newStr.substring(pos, newStr.length()));
                        }
                    }
                    // Detaching first keeps setText from calling this watcher again and recursing.
                    removeTextChangedListener(this);
                    setText(sb);
                    // Only single-character edits in the middle keep the caret near the edit;
                    // typing at the end and multi-character middle edits put it at the end.
                    if (isMiddle && count <= 1) {
                        // 如果是在中间修改
                        if (isMiddle) {
                            if (count == 0) {
                                // Deleting '5' at index 5 from "1234 5678" gives start 5, before
                                // 1, so the caret moves to 4, before the space.
                                if ((start - before + 1) % 5 == 0) {
                                    setSelection(start - before > 0 ? start
                                            - before : 0);
                                } else {
                                    setSelection(start - before + 1 > sb
                                            .length() ? sb.length() : Math.max(0, start
                                            - before + 1));
                                }
                            } else {
                                // Inserting '9' at index 4 of "1234 5678" yields "1234 9567 8";
                                // 4+1 is 5, so the caret goes to 6, after the moved '9'.
                                if ((start - before + count) % 5 == 0) {
                                    setSelection(start + count - before + 1 < sb
                                            .length() ? start + count - before + 1
                                            : sb.length());
                                } else {
                                    setSelection(Math.max(0, start + count - before));
                                }
                            }
                        }
                    } else {
                        setSelection(sb.length());
                    }
                    addTextChangedListener(this);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 获取没有空格的
     * @return
     */
    public String getTextWithoutSpace() {
        // Returns only the digits, for example "12345678" from "1234 5678".
        return super.getText().toString().replace(" ", "");
    }
}
