package com.zenvozo.advertising;

public final class R {
  private R() {}

  public static final class plurals {
    public static final int days_count = 0x7f110004;

    public static final int items = 0x7f110009;

    public static final int items_selected = 0x7f11000a;

    public static final int mtrl_badge_content_description = 0x7f11000b;

    private plurals() {}
  }

  public static final class raw {
    public static final int firebase_common_keep = 0x7f12002c;

    private raw() {}
  }

  public static final class xml {
    public static final int image_share_filepaths = 0x7f160002;

    public static final int keyboard_numeric = 0x7f160004;

    private xml() {}
  }
}
