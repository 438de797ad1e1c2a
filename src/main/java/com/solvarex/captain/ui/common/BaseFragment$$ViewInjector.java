package com.solvarex.captain.ui.common;

import butterknife.ButterKnife;

/**
 * Root of the fragment injectors. BaseFragment binds no views of its own; T is left unbounded
 * because MvpBaseFragmt and MvpLceBaseFragment targets extend it too.
 */
public class BaseFragment$$ViewInjector<T> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void reset(T target) {
  }
}
