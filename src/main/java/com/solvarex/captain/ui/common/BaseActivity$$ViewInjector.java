package com.solvarex.captain.ui.common;

import butterknife.ButterKnife;

/**
 * Root of the activity injectors. BaseActivity binds no views of its own; T is left unbounded
 * because the home screens' injectors (MvpBaseActivity targets) extend it too.
 */
public class BaseActivity$$ViewInjector<T> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void reset(T target) {
  }
}
