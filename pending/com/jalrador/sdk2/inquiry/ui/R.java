package com.jalrador.sdk2.inquiry.ui;

public final class R {
  private R() {
  }

  public static final class layout {
    private layout() {
    }

    public static final int pi2_input_select_bottom_sheet = 2131558856;
    public static final int pi2_inquiry_ui = 2131558859;
    public static final int pi2_signature_bottom_sheet = 2131558869;
  }

  public static final class id {
    private id() {
    }

    public static final int bottom_sheet = 2131361987;
    public static final int clear_button = 2131362748;
    public static final int close_signature_sheet_button = 2131362756;
    public static final int container = 2131362783;
    public static final int flow_layout = 2131362983;
    public static final int footer_container = 2131362987;
    public static final int footer_divider = 2131362989;
    public static final int footer_sheet = 2131362998;
    public static final int footer_sheet_coordinator_layout = 2131362999;
    public static final int footer_sheet_grabber = 2131363000;
    public static final int footer_sheet_rectangle = 2131363001;
    public static final int footer_sheet_scroll_view = 2131363002;
    public static final int list_content = 2131363213;
    public static final int list_content_separator = 2131363214;
    public static final int navigation_bar = 2131363358;
    public static final int nestedScroll = 2131363367;
    public static final int recyclerview_inquiry_select_list = 2131363536;
    public static final int root_layout = 2131363553;
    public static final int save_button = 2131363563;
    public static final int search_bar_edit_text = 2131363587;
    public static final int search_bar_text_input = 2131363588;
    public static final int shadow = 2131363612;
    public static final int signature_canvas = 2131363620;
    public static final int signature_description = 2131363622;
    public static final int signature_label = 2131363623;
    public static final int signature_sheet = 2131363625;
    public static final int textview_input_select_sheet_title = 2131363840;
    public static final int top_app_bar = 2131363866;
    public static final int ui_step_container = 2131363919;
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int ui_spinner_dropdown_item_padding = 2131166226;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int pi2_bottom_sheet = 2131231583;
    public static final int pi2_footer_sheet = 2131231604;
    public static final int pi2_inquiry_persona_branding = 2131231629;
    public static final int pi2_material_ic_calendar = 2131231632;
    public static final int pi2_material_ic_visibility_off = 2131231633;
    public static final int pi2_material_ic_visibility_on = 2131231634;
    public static final int pi2_ui_loading_spinner = 2131231646;
  }
}
