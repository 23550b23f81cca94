/*
 * Wires the registration-code screen's widgets into the activity's fields and sends clicks on
 * three views to its single click handler. bind looks up each required view by id in the given
 * source and casts it to the field's declared type. It then gives the get-code, back and next
 * views a debouncing listener, which passes the clicked view to onViewClicked so the handler can
 * branch on its id. unbind nulls only the six fields.
 */
package com.dradatia.peisong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

/**
 * The bound T lets bind assign the activity's package-visible fields directly, for this activity
 * or any subclass.
 */
public class RegisterGetCodeAty$$ViewBinder<T extends RegisterGetCodeAty>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'baseTitleTv'");
    target.baseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'baseTitleTv'");
    view = finder.findRequiredView(source, R.id.register_name_et, "field 'registerNameEt'");
    target.registerNameEt = finder.castView(view, R.id.register_name_et, "field 'registerNameEt'");
    view = finder.findRequiredView(source, R.id.register_phone_et, "field 'registerPhoneEt'");
    target.registerPhoneEt = finder.castView(view, R.id.register_phone_et, "field 'registerPhoneEt'");
    view = finder.findRequiredView(source, R.id.register_code_et, "field 'registerCodeEt'");
    target.registerCodeEt = finder.castView(view, R.id.register_code_et, "field 'registerCodeEt'");
    // The description names both the field and the click method because this one view is stored as
    // registerGetCd and also acts as a click source.
    view = finder.findRequiredView(source, R.id.register_get_cd, "field 'registerGetCd' and method 'onViewClicked'");
    target.registerGetCd = finder.castView(view, R.id.register_get_cd, "field 'registerGetCd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.mTitleRl = finder.castView(view, R.id.title_rl, "field 'mTitleRl'");
    // The back and next views get no field, only a listener, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.base_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_next_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The listeners set in bind stay on their views; only field references are dropped.
   */
  @Override public void unbind(T target) {
    target.baseTitleTv = null;
    target.registerNameEt = null;
    target.registerPhoneEt = null;
    target.registerCodeEt = null;
    target.registerGetCd = null;
    target.mTitleRl = null;
  }
}
