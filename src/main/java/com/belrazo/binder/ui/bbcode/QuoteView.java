/*
 * Layout for a quoted block whose text comes from a token list. Construction posts a runnable that
 * creates a selectable TextView and adds it to the first child, which must be a FrameLayout.
 * setTokens posts a second runnable that renders the tokens with a left indent, end ellipsis and
 * an optional color. Because both steps run later on the view's queue, setTokens relies on being
 * queued after the setup runnable so the TextView already exists.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.List;

public class QuoteView extends LinearLayout
{
  
  public TextView textView;
  public Context context;
  public int layoutRes;
  public int buttonId;
  public List tokens;
  /**
   * TRANSPARENT means no color was chosen, so the text keeps its default color; a color set after
   * setTokens has run takes effect only at the next setTokens call.
   */
  private int textColor = android.graphics.Color.TRANSPARENT;
  
  public static int getTextColor(QuoteView view)
  {
    return view.textColor;
  }

  public void setTextColor(int color)
  {
    textColor = color;
  }

  public QuoteView(Context context)
  {
    super(context);
    setUp(context, null);
  }
  
  public QuoteView(Context context, List<Attachment> attachments)
  {
    super(context);
    setUp(context, attachments);
  }

  public void setTokens(final List<Tokenizer.Token> inputTokens)
  {
	  post(new Runnable() {
		@Override
		public void run() {

		    QuoteView.this.tokens = inputTokens;
		    String text = Tokenizer.Token.toText(tokens);
		    SpannableString spanned = new SpannableString(text);
		    // The indent is 10dp in pixels, e.g. 30 px at density 3, applied to every paragraph of
		    // the text.
		    spanned.setSpan(
						    new LeadingMarginSpan.Standard((int) (UIDevice.getDensity(context) * 10)), 0,
						    spanned.length(), Spanned.SPAN_PARAGRAPH);

		    textView.setText(spanned);
		    textView.setEllipsize(TextUtils.TruncateAt.END);
		    if (getTextColor(QuoteView.this) != android.graphics.Color.TRANSPARENT) {
		    	textView.setTextColor(getTextColor(QuoteView.this));
		    }
		}
	  });

  }
  
  public static QuoteView inflate2(ViewGroup parent, int res)
  {
      // attachToRoot is false, so the caller must add the view to the parent itself.
      QuoteView v = (QuoteView) LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
      v.layoutRes = res;
      return v;
  }

  private void setUp(final Context context, final List inputTokens)
  {
	  post(new Runnable() {
		@Override
		public void run() {

		    QuoteView.this.context = context;
		    QuoteView.this.textView = new TextView(context);
		    
		    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    textView.setLayoutParams(layoutParams);
		    textView.setTextIsSelectable(true);
		    textView.setVisibility(VISIBLE);
		    
		    FrameLayout aux = ((FrameLayout) QuoteView.this.getChildAt(0));
		    aux.addView(textView);
		}
	  });
  }

  public QuoteView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public QuoteView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.QuoteView, 0, 0);
    
    try {
      // Falls back to -1 when the attribute is absent.
      buttonId = typedArray.getResourceId(R.styleable.QuoteView_buttonId, -1);
    } finally {
      typedArray.recycle();
    }
    
    setUp(context, null);
  }
  
}
