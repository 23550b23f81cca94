/*
 * Connects MessageDetailsAty to its inflated layout. bind looks up four text views by id, casts
 * each one to its field type and stores it on the target. It then gives the back image a debounced
 * click listener that calls onViewClicked. unbind clears only the four view fields.
 */
package com.dradatia.peisong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class MessageDetailsAty$$ViewBinder<T extends MessageDetailsAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the quoted field when the id is missing. Binding
    // therefore needs every one of these ids in the layout.
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'baseTitleTv'");
    target.baseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'baseTitleTv'");
    view = finder.findRequiredView(source, R.id.msg_details_title, "field 'msgDetailsTitle'");
    target.msgDetailsTitle = finder.castView(view, R.id.msg_details_title, "field 'msgDetailsTitle'");
    view = finder.findRequiredView(source, R.id.msg_details_time, "field 'msgDetailsTime'");
    target.msgDetailsTime = finder.castView(view, R.id.msg_details_time, "field 'msgDetailsTime'");
    view = finder.findRequiredView(source, R.id.msg_details_content, "field 'msgDetailsContent'");
    target.msgDetailsContent = finder.castView(view, R.id.msg_details_content, "field 'msgDetailsContent'");
    view = finder.findRequiredView(source, R.id.base_back_iv, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.baseTitleTv = null;
    target.msgDetailsTitle = null;
    target.msgDetailsTime = null;
    target.msgDetailsContent = null;
  }
}
