/*
 * Immutable value type for BaseActivity.ConfigSpec that holds an activity's screen setup: main
 * fragment class, content and shell layouts, toolbar colour, up indicator, overlay and drawer
 * flags, title, and network options. Instances can only be made through the nested Builder. The
 * Builder records each required setter in a bit set and refuses to build until all ten properties
 * other than mainFragmentClass are set. equals compares against any ConfigSpec through its
 * accessors, and hashCode mixes the same eleven fields in the same order, so equal configs hash
 * alike.
 */
package ru.ralvodex.almatv.ui.base;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import java.util.BitSet;

final class AutoParcel_BaseActivity_ConfigSpec extends BaseActivity.ConfigSpec {

  /**
   * Nullable; the builder does not require it.
   */
  private final Class<? extends BaseFragment> mainFragmentClass;
  private final int contentLayoutResId;
  private final int shellLayoutResId;
  private final boolean useBackNavigation;
  /**
   * Holds an int resource id, marked as a colour resource by its accessor.
   */
  private final int useCustomToolbarColor;
  private final int useCustomUpIndicatorDrawable;
  private final boolean useOverlayToolbar;
  private final boolean useNavigationDrawer;
  private final int title;
  private final boolean usesNetwork;
  private final boolean darkNoInternetView;

  /**
   * Private, so Builder.build is the only way in, and build checks the required properties first.
   */
  private AutoParcel_BaseActivity_ConfigSpec(
      Class<? extends BaseFragment> mainFragmentClass,
      int contentLayoutResId,
      int shellLayoutResId,
      boolean useBackNavigation,
      int useCustomToolbarColor,
      int useCustomUpIndicatorDrawable,
      boolean useOverlayToolbar,
      boolean useNavigationDrawer,
      int title,
      boolean usesNetwork,
      boolean darkNoInternetView) {
    this.mainFragmentClass = mainFragmentClass;
    this.contentLayoutResId = contentLayoutResId;
    this.shellLayoutResId = shellLayoutResId;
    this.useBackNavigation = useBackNavigation;
    this.useCustomToolbarColor = useCustomToolbarColor;
    this.useCustomUpIndicatorDrawable = useCustomUpIndicatorDrawable;
    this.useOverlayToolbar = useOverlayToolbar;
    this.useNavigationDrawer = useNavigationDrawer;
    this.title = title;
    this.usesNetwork = usesNetwork;
    this.darkNoInternetView = darkNoInternetView;
  }

  /**
   * Returns null when the builder never set a fragment class.
   */
  @Override
  @Nullable
  public Class<? extends BaseFragment> mainFragmentClass() {
    return mainFragmentClass;
  }

  @Override
  @LayoutRes
  public int contentLayoutResId() {
    return contentLayoutResId;
  }

  @Override
  @LayoutRes
  public int shellLayoutResId() {
    return shellLayoutResId;
  }

  @Override
  public boolean useBackNavigation() {
    return useBackNavigation;
  }

  @Override
  @ColorRes
  public int useCustomToolbarColor() {
    return useCustomToolbarColor;
  }

  @Override
  @DrawableRes
  public int useCustomUpIndicatorDrawable() {
    return useCustomUpIndicatorDrawable;
  }

  @Override
  public boolean useOverlayToolbar() {
    return useOverlayToolbar;
  }

  @Override
  public boolean useNavigationDrawer() {
    return useNavigationDrawer;
  }

  @Override
  @StringRes
  public int title() {
    return title;
  }

  @Override
  public boolean usesNetwork() {
    return usesNetwork;
  }

  @Override
  public boolean darkNoInternetView() {
    return darkNoInternetView;
  }

  /**
   * Prints all eleven fields with their raw values, so resource ids appear as plain numbers.
   */
  @Override
  public String toString() {
    return "ConfigSpec{"
        + "mainFragmentClass=" + mainFragmentClass
        + ", contentLayoutResId=" + contentLayoutResId
        + ", shellLayoutResId=" + shellLayoutResId
        + ", useBackNavigation=" + useBackNavigation
        + ", useCustomToolbarColor=" + useCustomToolbarColor
        + ", useCustomUpIndicatorDrawable=" + useCustomUpIndicatorDrawable
        + ", useOverlayToolbar=" + useOverlayToolbar
        + ", useNavigationDrawer=" + useNavigationDrawer
        + ", title=" + title
        + ", usesNetwork=" + usesNetwork
        + ", darkNoInternetView=" + darkNoInternetView
        + "}";
  }

  /**
   * Accepts any ConfigSpec, not only this class, and reads the other side through its accessors.
   * Another implementation holding equal values therefore compares equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BaseActivity.ConfigSpec) {
      BaseActivity.ConfigSpec that = (BaseActivity.ConfigSpec) o;
      // A null fragment class here matches only a null on the other side. Otherwise the Class
      // objects are compared with equals.
      return ((this.mainFragmentClass == null) ? (that.mainFragmentClass() == null) : this.mainFragmentClass.equals(that.mainFragmentClass()))
           && (this.contentLayoutResId == that.contentLayoutResId())
           && (this.shellLayoutResId == that.shellLayoutResId())
           && (this.useBackNavigation == that.useBackNavigation())
           && (this.useCustomToolbarColor == that.useCustomToolbarColor())
           && (this.useCustomUpIndicatorDrawable == that.useCustomUpIndicatorDrawable())
           && (this.useOverlayToolbar == that.useOverlayToolbar())
           && (this.useNavigationDrawer == that.useNavigationDrawer())
           && (this.title == that.title())
           && (this.usesNetwork == that.usesNetwork())
           && (this.darkNoInternetView == that.darkNoInternetView());
    }
    return false;
  }

  /**
   * Starts at 1, and for each field multiplies by 1000003 and then XORs in the field's hash.
   * Booleans contribute 1231 for true and 1237 for false, and int overflow simply wraps. With a
   * null fragment class, the first round leaves h at 1000003 ^ 0 = 1000003.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (mainFragmentClass == null) ? 0 : this.mainFragmentClass.hashCode();
    h *= 1000003;
    h ^= this.contentLayoutResId;
    h *= 1000003;
    h ^= this.shellLayoutResId;
    h *= 1000003;
    h ^= this.useBackNavigation ? 1231 : 1237;
    h *= 1000003;
    h ^= this.useCustomToolbarColor;
    h *= 1000003;
    h ^= this.useCustomUpIndicatorDrawable;
    h *= 1000003;
    h ^= this.useOverlayToolbar ? 1231 : 1237;
    h *= 1000003;
    h ^= this.useNavigationDrawer ? 1231 : 1237;
    h *= 1000003;
    h ^= this.title;
    h *= 1000003;
    h ^= this.usesNetwork ? 1231 : 1237;
    h *= 1000003;
    h ^= this.darkNoInternetView ? 1231 : 1237;
    return h;
  }

  /**
   * Mutable builder in which bit i of set$ turns on when the i-th required setter runs, from 0 for
   * contentLayoutResId to 9 for darkNoInternetView. mainFragmentClass has no bit.
   */
  static final class Builder extends BaseActivity.ConfigSpec.Builder {

    private Class<? extends BaseFragment> mainFragmentClass;
    private int contentLayoutResId;
    private int shellLayoutResId;
    private boolean useBackNavigation;
    private int useCustomToolbarColor;
    private int useCustomUpIndicatorDrawable;
    private boolean useOverlayToolbar;
    private boolean useNavigationDrawer;
    private int title;
    private boolean usesNetwork;
    private boolean darkNoInternetView;
    /**
     * Bits are only ever set, never cleared, so calling a setter twice just replaces the value.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Calling every setter from the source marks all ten bits. A builder seeded this way can be
     * built at once or changed first.
     */
    Builder(BaseActivity.ConfigSpec source) {
      mainFragmentClass(source.mainFragmentClass());
      contentLayoutResId(source.contentLayoutResId());
      shellLayoutResId(source.shellLayoutResId());
      useBackNavigation(source.useBackNavigation());
      useCustomToolbarColor(source.useCustomToolbarColor());
      useCustomUpIndicatorDrawable(source.useCustomUpIndicatorDrawable());
      useOverlayToolbar(source.useOverlayToolbar());
      useNavigationDrawer(source.useNavigationDrawer());
      title(source.title());
      usesNetwork(source.usesNetwork());
      darkNoInternetView(source.darkNoInternetView());
    }

    /**
     * Marks no bit, which is what leaves mainFragmentClass optional.
     */
    @Override
    public BaseActivity.ConfigSpec.Builder mainFragmentClass(Class<? extends BaseFragment> mainFragmentClass) {
      this.mainFragmentClass = mainFragmentClass;
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder contentLayoutResId(int contentLayoutResId) {
      this.contentLayoutResId = contentLayoutResId;
      set$.set(0);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder shellLayoutResId(int shellLayoutResId) {
      this.shellLayoutResId = shellLayoutResId;
      set$.set(1);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder useBackNavigation(boolean useBackNavigation) {
      this.useBackNavigation = useBackNavigation;
      set$.set(2);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder useCustomToolbarColor(int useCustomToolbarColor) {
      this.useCustomToolbarColor = useCustomToolbarColor;
      set$.set(3);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder useCustomUpIndicatorDrawable(int useCustomUpIndicatorDrawable) {
      this.useCustomUpIndicatorDrawable = useCustomUpIndicatorDrawable;
      set$.set(4);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder useOverlayToolbar(boolean useOverlayToolbar) {
      this.useOverlayToolbar = useOverlayToolbar;
      set$.set(5);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder useNavigationDrawer(boolean useNavigationDrawer) {
      this.useNavigationDrawer = useNavigationDrawer;
      set$.set(6);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder title(int title) {
      this.title = title;
      set$.set(7);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder usesNetwork(boolean usesNetwork) {
      this.usesNetwork = usesNetwork;
      set$.set(8);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder darkNoInternetView(boolean darkNoInternetView) {
      this.darkNoInternetView = darkNoInternetView;
      set$.set(9);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec build() {
      // cardinality counts the set bits, so fewer than 10 means at least one required setter was
      // never called.
      if (set$.cardinality() < 10) {
        // Array indices follow the bit indices, so the message lists exactly the unset properties
        // in index order. For example, with bits 7 and 8 clear it reads "Missing required
        // properties: title usesNetwork".
        String[] propertyNames = new String[10];
        propertyNames[0] = "contentLayoutResId";
        propertyNames[1] = "shellLayoutResId";
        propertyNames[2] = "useBackNavigation";
        propertyNames[3] = "useCustomToolbarColor";
        propertyNames[4] = "useCustomUpIndicatorDrawable";
        propertyNames[5] = "useOverlayToolbar";
        propertyNames[6] = "useNavigationDrawer";
        propertyNames[7] = "title";
        propertyNames[8] = "usesNetwork";
        propertyNames[9] = "darkNoInternetView";
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 10; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order. All fields are primitives or a Class
      // reference, so later setter calls on this builder do not alter the returned config.
      BaseActivity.ConfigSpec result = new AutoParcel_BaseActivity_ConfigSpec(
          this.mainFragmentClass,
          this.contentLayoutResId,
          this.shellLayoutResId,
          this.useBackNavigation,
          this.useCustomToolbarColor,
          this.useCustomUpIndicatorDrawable,
          this.useOverlayToolbar,
          this.useNavigationDrawer,
          this.title,
          this.usesNetwork,
          this.darkNoInternetView);
      return result;
    }

  }

}
