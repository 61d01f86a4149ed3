/*
 * Empty abstract base for the package fragments; it adds nothing to BaseFragment.
 */
package com.ct.client.promotion.pkg.combo;

import com.ct.client.common.BaseFragment;

public abstract class PkgBaseFragment extends BaseFragment {
}
