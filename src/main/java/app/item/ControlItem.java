/*
 * Lists the entries of the editor's control menus, each pairing a numeric id with an icon drawable
 * and a title string. Menus decide what an entry does from its id, so the ids are the contract and
 * the order of the constants is not. No entry uses the ids 8, 11, 20 or 32.
 */
package app.item;

import image.text.addtext.textonphoto.R;

/** Entries of the editor's control menus; the menus switch on id. */
public enum ControlItem {
    /**
     * Ids start at 1, and a menu's switch maps each id to its action.
     */
    CHANGE_BG(1, R.drawable.ic_ctrl_change_bg, R.string.control_item_change_bg),
    CROP(2, R.drawable.ic_ctrl_crop, R.string.control_item_crop),
    FILTER(3, R.drawable.ic_ctrl_filter, R.string.control_item_filter),
    ROTATE(4, R.drawable.ic_ctrl_rotate, R.string.control_item_rotate),
    SCREEN_RATIO(5, R.drawable.ic_ctrl_ratio, R.string.control_item_ratio),
    FLIP_HORIZONTAL(6, R.drawable.ic_ctrl_flip_h, R.string.control_item_flip_h),
    FLIP_VERTICAL(7, R.drawable.ic_ctrl_flip_v, R.string.control_item_flip_v),
    BACKGROUND(9, R.drawable.ic_ctrl_background, R.string.control_item_background),
    /**
     * TEXT_EDIT carries the same id, icon and title as BACKGROUND.
     */
    TEXT_EDIT(9, R.drawable.ic_ctrl_background, R.string.control_item_background),
    TEXT_BORDER(10, R.drawable.ic_ctrl_border, R.string.control_item_border),
    TEXT(12, R.drawable.ic_ctrl_text, R.string.control_item_text),
    STICKER(13, R.drawable.ic_ctrl_sticker, R.string.control_item_sticker),
    ORNAMENT(14, R.drawable.ic_ctrl_ornament, R.string.control_item_ornament),
    IMAGE(15, R.drawable.ic_ctrl_image, R.string.control_item_image),
    TEXT_FONT(16, R.drawable.ic_ctrl_font, R.string.control_item_font),
    TEXT_STYLE(17, R.drawable.ic_ctrl_style, R.string.control_item_style),
    COLOR(18, R.drawable.ic_ctrl_color, R.string.control_item_color),
    TEXT_SHADOW(19, R.drawable.ic_ctrl_shadow, R.string.control_item_shadow),
    POSITION(21, R.drawable.ic_ctrl_position, R.string.control_item_position),
    /**
     * APPLY shows the duplicate icon and title.
     */
    APPLY(22, R.drawable.ic_ctrl_duplicate, R.string.control_item_duplicate),
    /**
     * TEXT_SIZE shows the spacing icon and title.
     */
    TEXT_SIZE(23, R.drawable.ic_ctrl_spacing, R.string.control_item_spacing),
    BOLD(24, R.drawable.ic_ctrl_bold, R.string.control_item_bold),
    ITALIC(25, R.drawable.ic_ctrl_italic, R.string.control_item_italic),
    UNDERLINE(26, R.drawable.ic_ctrl_underline, R.string.control_item_underline),
    STRIKE_THROUGH(27, R.drawable.ic_ctrl_strike, R.string.control_item_strike),
    ALIGN_LEFT(28, R.drawable.ic_ctrl_align_left, R.string.control_item_align_left),
    ALIGN_CENTER(29, R.drawable.ic_ctrl_align_center, R.string.control_item_align_center),
    ALIGN_RIGHT(30, R.drawable.ic_ctrl_align_right, R.string.control_item_align_right),
    JUSTIFY(31, R.drawable.ic_ctrl_justify, R.string.control_item_justify),
    TRANSPARENCY(33, R.drawable.ic_ctrl_opacity, R.string.control_item_opacity),
    FRAME(34, R.drawable.ic_ctrl_frame, R.string.control_item_frame),
    LINE(35, R.drawable.ic_ctrl_line, R.string.control_item_line),
    SHAPE_OUTLINE(36, R.drawable.ic_shape_outline_heart, R.string.control_item_shape_outline),
    SHAPE_FILL(37, R.drawable.ic_shape_fill_heart, R.string.control_item_shape_fill),
    DRAW(38, R.drawable.ic_ctrl_draw, R.string.control_item_draw),
    ADJUST(39, R.drawable.ic_ctrl_adjust, R.string.control_item_adjust);

    /**
     * This id is separate from ordinal(), so reordering the constants leaves every id unchanged.
     */
    public final int id;
    /**
     * Drawable resource id of the icon shown for the entry.
     */
    public final int iconRes;
    /**
     * String resource id of the label, not the label text itself.
     */
    public final int title;

    /**
     * Enum constructors are implicitly private, so only the constants above can create entries.
     */
    ControlItem(int id, int iconRes, int title) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }
}
