/*
 * Defines an abstract base for styled UI elements that turns a StyleSheet into alignment flags,
 * spacing, border, background and size limits, computes a cached layout box, and paints it. Layout
 * runs through computeLayout, which measureWidth, measureHeight and paint call when laidOut is
 * false or the available size changed. It resolves the style, reads spacing, sizes the content
 * through a LayoutEngine or the subclass's sizeContent, then places an optional caption beside or
 * above the content. paint draws the caption, background and border, then the content at the
 * offsets layout stored. Key handlers swap in a pressed style and fire commands, and commands from
 * a widget and its ancestors are gathered into one static list for the display.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget implements Paintable
{

    /**
     * One list shared by every widget; each collectCommands call clears and refills it before
     * handing it to the display.
     */
    private static final CommandList pendingList = new CommandList();

    /**
     * Copy of style.flags made in setStyle. Bits 1 and 2 drive horizontal alignment, 0x800
     * autoFit, 0x30 vertical alignment, 0x100 forces the caption above the content, and 0x1000 is
     * reported by isFullWidth.
     */
    protected int styleFlags;

    protected ChoiceListener commandListener;

    protected Command2 defaultCommand;

    /**
     * Read from style key 58 and resolved against availWidth in computeLayout, where a narrower
     * box is widened up to this size, capped at availWidth.
     */
    protected SizeSpec maxExtent;

    /**
     * Read from style key 144; computeLayout raises the height so the full vertical extent reaches
     * this size.
     */
    protected SizeSpec minExtent;

    /**
     * Cache flag for width, height, offsets and usable sizes. computeLayout sets it, while
     * setStyle, invalidate and caption text changes clear it.
     */
    boolean laidOut;

    public Background background;

    protected Shape border;

    protected StyleSheet style;

    /**
     * Outer width including margins, borders, padding and a side-by-side caption, set by
     * computeLayout.
     */
    public int width;

    public int height;

    protected int paddingLeft;

    protected int paddingTop;

    protected int paddingRight;

    protected int paddingBottom;

    /**
     * Set from the style's min-left and min-right values; paint reserves minRight next to a
     * side-by-side caption.
     */
    protected int minLeft;

    protected int minRight;

    protected int marginLeft;

    protected int marginTop;

    protected int marginRight;

    protected int marginBottom;

    /**
     * Content size reported by sizeContent or by the layout engine totals; both zero marks the
     * content as empty in computeLayout.
     */
    protected int prefWidth;

    protected int prefHeight;

    /**
     * Available height left for content after the vertical margins, borders and padding.
     */
    protected int contentHeight;

    /**
     * Box inside the margins, without the caption; paint fills the background at this size.
     */
    protected int usableWidth;

    protected int usableHeight;

    /**
     * 0 means not focusable, and the key handlers ignore the widget; addCommandStyled raises 0 to
     * 1.
     */
    public int focusState;

    /**
     * Set on the widget that owns a display; getDisplay walks up the parents to find the nearest
     * one.
     */
    protected ChoiceBase display;

    protected String title;

    protected boolean styleResolved;

    protected Widget parent;

    protected CommandList commands;

    protected boolean centered;

    protected boolean autoFit;

    protected boolean rightAligned;

    /**
     * Position relative to the parent's content origin; getAbsoluteX and getAbsoluteY sum these up
     * the chain.
     */
    public int originX;

    public int originY;

    /**
     * Distance from the widget origin to the content's top-left corner: margin, border and padding
     * plus caption shift and alignment, set in computeLayout.
     */
    protected int offsetX;

    protected int offsetY;

    protected int undefined = -9999;

    protected int anchor;

    protected int anchorX;

    protected int anchorY;

    /**
     * Set by bindStyle and cleared by replaceStyle; while true, command list changes are pushed to
     * the display.
     */
    public boolean bound;

    /**
     * Style given to the caption; setStyle resets it to Theme.baseStyle.
     */
    private StyleSheet defaultStyle = Theme.baseStyle;

    /**
     * Caption child whose parent is this widget; getAbsoluteX and getAbsoluteY position it against
     * the parent's origin, not its content.
     */
    private Choice label;

    /**
     * True when the caption shares a row with the content and is painted to its left; false when
     * it sits above.
     */
    private boolean labelAfter;

    /**
     * Taken from style key 1; getEffectiveStyle returns it before falling back to the parent.
     */
    protected StyleSheet focusedStyle;

    protected boolean pressed;

    /**
     * Style in effect before press switched to pressedStyle (key 292); release restores it.
     */
    private StyleSheet savedStyle;

    private StyleSheet pressedStyle;

    /**
     * Optional engine that, when set, replaces sizeContent and paintContent and can paint the
     * background and border.
     */
    protected LayoutEngine layout;

    /**
     * True only while bindStyle's setStyle call runs.
     */
    protected boolean styling;

    protected boolean shown;

    private ReturnHandler returnHandler;

    /**
     * Sizes last passed to computeLayout and part of the measure cache key; an availWidth of 0
     * tells paint the widget was never measured.
     */
    protected int availWidth;

    protected int availHeight;

    /**
     * Creates a widget with no caption and no style; resolveStyle later looks one up in Theme on
     * first layout.
     */
    protected Widget()
    {
        this(null, 0, 0, null);
    }

    protected Widget(StyleSheet style)
    {
        this(null, 0, 0, style);
    }

    /**
     * A non-empty text creates a caption styled with defaultStyle. A non-null style is stored
     * unresolved, so setStyle first runs on layout, paint, show or getEffectiveStyle.
     */
    protected Widget(String text, int flags, int focusState, StyleSheet style)
    {
        this.style = style;
        styleFlags = 0;
        this.focusState = focusState;
        if(text != null && text.length() != 0)
        {
            // create or update the caption shown next to the widget
            boolean changed = true;
            if(label == null)
            {
                label = new Choice(null, text, defaultStyle);
                label.parent = this;
                if(shown)
                {
                    label.onShow();
                }
            } else if(text.equals(label.getText()))
            {
                changed = false;
            } else
            {
                label.setText(text);
            }
            if(changed && laidOut)
            {
                laidOut = false;
                updateBounds();
            }
        }
        // Without a style the flags stay 0 and resolveStyle picks a theme style later.
        if(style == null)
        {
            styleFlags = 0;
            return;
        }
        this.style = style;
        styleResolved = false;
    }

    public final int getStyleFlags()
    {
        return styleFlags;
    }

    public final int getFocusState()
    {
        return focusState;
    }

    /**
     * Applies a style: alignment flags, background, border, focused and pressed styles, layout
     * engine and size limits. It always leaves laidOut false, so the next measure recomputes.
     */
    public void setStyle(StyleSheet style)
    {
        styleResolved = true;
        this.style = style;
        if(style != Theme.noStyle)
        {
            int newFlags = style.flags;
            // Alignment is recomputed only when the flags change. Both low bits set centres the
            // content, bit 2 alone right-aligns it, anything else left-aligns it. For example,
            // flags 0x803 give centred plus autoFit.
            if(newFlags != styleFlags)
            {
                styleFlags = newFlags;
                if((newFlags & 3) == 3)
                {
                    centered = true;
                    rightAligned = false;
                } else
                {
                    centered = false;
                    if((newFlags & 2) == 2)
                    {
                        rightAligned = true;
                    } else
                    {
                        rightAligned = false;
                    }
                }
                if((newFlags & 0x800) == 0x800)
                {
                    autoFit = true;
                } else
                {
                    autoFit = false;
                }
                // A laid-out widget is marked stale first, so updateBounds takes its flush branch.
                if(laidOut)
                {
                    laidOut = false;
                    updateBounds();
                } else if(!styleResolved && this.style != null)
                {
                    setStyle(this.style);
                    styleFlags = newFlags;
                }
            }
        }
        // Background and border are replaced even when the new style has none, which removes the
        // old ones.
        background = style.background;
        border = style.border;
        defaultStyle = Theme.baseStyle;
        if(label != null)
        {
            label.setStyle(defaultStyle);
        }
        // Entries are replaced only when present. A style without key 1 or key 292 keeps the
        // previous focusedStyle or pressedStyle.
        StyleSheet focusedStyle = (StyleSheet)style.get(1);
        if(focusedStyle != null)
        {
            this.focusedStyle = focusedStyle;
        }
        StyleSheet pressedStyle = (StyleSheet)style.get(292);
        if(pressedStyle != null)
        {
            this.pressedStyle = pressedStyle;
        }
        // Key 39 holds an engine prototype; it is used only when the engine accepts this widget as
        // a group. A style without one keeps the current layout.
        LayoutEngine layoutEngine = (LayoutEngine)style.get(39);
        if(layoutEngine != null && layoutEngine.isGroup(this))
        {
            layout = createLayout(layoutEngine, style);
        }
        if(layout != null)
        {
            layout.applyStyle(style);
        }
        // parentResolved is true here, so applyStyle only refreshes the size limits.
        applyStyle(style, true);
        laidOut = false;
    }

    /**
     * Treats the style's engine as a prototype: a new instance of its class is made through its
     * no-argument constructor and owned by this widget, so engines are not shared. The current
     * engine is kept when it already has the same class or when instantiation throws.
     */
    protected LayoutEngine createLayout(LayoutEngine layout, StyleSheet style)
    {
        if(this.layout == null || this.layout.getClass() != layout.getClass())
        {
            try
            {
                LayoutEngine engine = (LayoutEngine)layout.getClass().newInstance();
                engine.owner = this;
                // A new engine joins the shown state the widget is already in.
                if(shown)
                {
                    engine.show();
                }
                return engine;
            }
            catch(Exception ex) { }
        }
        return this.layout;
    }

    /**
     * Copies style values into fields. The spacing keys apply only when parentResolved is false
     * and the widget is laid out. Every spacing value, vertical ones included, resolves against
     * availWidth. Key 32715 sets all four margins before keys -2 to -5 override single sides, so
     * side keys win. computeLayout later rewrites padding and margins from the style getters.
     */
    public void applyStyle(StyleSheet style, boolean parentResolved)
    {
        SizeSpec sp;
        if(!parentResolved && laidOut)
        {
            if((sp = (SizeSpec)style.get(32715)) != null)
            {
                int margin = sp.resolve(availWidth);
                marginLeft = margin;
                marginRight = margin;
                marginTop = margin;
                marginBottom = margin;
            }
            if((sp = (SizeSpec)style.get(-2)) != null)
            {
                marginLeft = sp.resolve(availWidth);
            }
            if((sp = (SizeSpec)style.get(-3)) != null)
            {
                marginRight = sp.resolve(availWidth);
            }
            if((sp = (SizeSpec)style.get(-4)) != null)
            {
                marginTop = sp.resolve(availWidth);
            }
            if((sp = (SizeSpec)style.get(-5)) != null)
            {
                marginBottom = sp.resolve(availWidth);
            }
            // Key -6 sets left, right and top padding plus minLeft and minRight, but not
            // paddingBottom.
            if((sp = (SizeSpec)style.get(-6)) != null)
            {
                int padding = sp.resolve(availWidth);
                paddingLeft = padding;
                paddingRight = padding;
                paddingTop = padding;
                minRight = padding;
                minLeft = padding;
            }
            if((sp = (SizeSpec)style.get(-7)) != null)
            {
                paddingLeft = sp.resolve(availWidth);
            }
            if((sp = (SizeSpec)style.get(-8)) != null)
            {
                paddingRight = sp.resolve(availWidth);
            }
            if((sp = (SizeSpec)style.get(-9)) != null)
            {
                paddingTop = sp.resolve(availWidth);
            }
            if((sp = (SizeSpec)style.get(-10)) != null)
            {
                paddingBottom = sp.resolve(availWidth);
            }
        }
        if((sp = (SizeSpec)style.get(58)) != null)
        {
            maxExtent = sp;
        }
        if((sp = (SizeSpec)style.get(144)) != null)
        {
            minExtent = sp;
        }
    }

    public final int measureWidth(int minWidth, int availWidth, int availHeight)
    {
        // The result is cached. Only a layout reset or a new available size triggers
        // computeLayout, so a different minWidth value alone reuses the old result.
        if(!laidOut || this.availWidth != availWidth || this.availHeight != availHeight)
        {
            computeLayout(minWidth, availWidth, availHeight);
        }
        return width;
    }

    /**
     * Uses the same cache rule as measureWidth and returns the height instead.
     */
    public final int measureHeight(int minWidth, int availWidth, int availHeight)
    {
        if(!laidOut || this.availWidth != availWidth || this.availHeight != availHeight)
        {
            computeLayout(minWidth, availWidth, availHeight);
        }
        return height;
    }

    public void addCommand(Command2 command)
    {
        addCommandStyled(command, null);
    }

    /**
     * A command already in the list is ignored. Adding one makes a non-focusable widget focusable.
     * When bound, the whole ancestor chain is registered again with the display.
     */
    public void addCommandStyled(Command2 command, StyleSheet style)
    {
        if(commands == null)
        {
            commands = new CommandList();
        }
        if(!commands.contains(command))
        {
            commands.add(command);
            if(focusState == 0)
            {
                focusState = 1;
            }
            if(bound)
            {
                collectCommands();
            }
            if(laidOut)
            {
                updateBounds();
            }
        }
    }

    /**
     * The default command is cleared even when it is not in the list. The display is told only
     * when the command was removed and the widget is bound.
     */
    public void removeCommand(Command2 command)
    {
        if(commands != null)
        {
            if(command == defaultCommand)
            {
                defaultCommand = null;
            }
            if(commands.remove(command))
            {
                ChoiceBase display;
                if(bound && (display = getDisplay()) != null)
                {
                    display.removeCommand(command);
                }
                if(laidOut)
                {
                    updateBounds();
                }
            }
        }
    }

    /**
     * When laid out, asks the display to redraw the widget's rectangle, whose left edge sits
     * padding, margin and border before the absolute position. With margin 2, border 1 and padding
     * 3 it starts 6 px left of getAbsoluteX. Otherwise it only flushes, and only when the display
     * is Theme.defaultDisplay. Callers that clear laidOut first always reach the flush branch.
     */
    protected final void updateBounds()
    {
        if(laidOut)
        {
            int x = -(paddingLeft + marginLeft + getBorderLeft());
            int y = -(paddingTop + marginTop + getBorderTop());
            ChoiceBase display = getDisplay();
            if(display != null)
            {
                display.invalidateRegion(x + getAbsoluteX(), y + getAbsoluteY(), width, height + 1);
            }
            return;
        }
        ChoiceBase display = getDisplay();
        if(display != null && display == Theme.defaultDisplay)
        {
            display.flush();
        }
    }

    /**
     * Border widths are 0 whenever no border is set.
     */
    protected final int getBorderLeft()
    {
        if(border != null)
        {
            return border.left;
        }
        return 0;
    }

    protected final int getBorderRight()
    {
        if(border != null)
        {
            return border.right;
        }
        return 0;
    }

    protected final int getBorderTop()
    {
        if(border != null)
        {
            return border.top;
        }
        return 0;
    }

    protected final int getBorderBottom()
    {
        if(border != null)
        {
            return border.bottom;
        }
        return 0;
    }

    /**
     * Does nothing when already stale. Otherwise it clears laidOut on this widget and every
     * ancestor so their cached sizes recompute, then asks the display to lay out again.
     */
    public final void invalidate()
    {
        if(laidOut)
        {
            laidOut = false;
            for(Widget w = parent; w != null; w = w.parent)
            {
                w.laidOut = false;
            }
            ChoiceBase display = getDisplay();
            if(display != null)
            {
                display.relayout();
            }
            if(shown)
            {
                updateBounds();
            }
        }
    }

    /**
     * Returns the display of the nearest widget, starting with this one, that holds one, or null
     * if none does.
     */
    public final ChoiceBase getDisplay()
    {
        for(Widget w = this; w != null; w = w.parent)
        {
            if(w.display != null)
            {
                return w.display;
            }
        }
        return null;
    }

    public void setCommandListener(ChoiceListener listener)
    {
        commandListener = listener;
    }

    public final void setReturnHandler(ReturnHandler handler)
    {
        returnHandler = handler;
    }

    /**
     * A replaced default stays in the list as an ordinary command; addCommand ignores it if it is
     * already present. Passing null only clears the default.
     */
    public void setDefaultCommand(Command2 command)
    {
        if(defaultCommand != null && command != defaultCommand)
        {
            addCommand(defaultCommand);
        }
        defaultCommand = command;
        if(command != null)
        {
            addCommand(command);
        }
    }

    /**
     * Calls the return handler if one is set; any exception it throws is dropped.
     */
    public final void exit()
    {
        if(returnHandler != null)
        {
            try
            {
                returnHandler.updateCommands();
                return;
            }
            catch(Exception ex) { }
        }
    }

    /**
     * Lays out on demand, then paints the caption, background and border, and content in that
     * order, using the offsets from computeLayout.
     */
    public void paint(int x, int y, int left, int right, Graphics g)
    {
        if(!laidOut)
        {
            if(availWidth == 0)
            {
                // size unknown: take it from the nearest sized ancestor or the display
                int w = right - left;
                int h = 0;
                Widget p = parent;
                if(p != null)
                {
                    // Walks up until both sizes are known. An ancestor with a preferred width
                    // limits each size by its preferred size: parent prefWidth 80 with availWidth
                    // 120 gives 80.
                    for(; p != null && (w <= 0 || h <= 0); p = p.parent)
                    {
                        if(p.prefWidth != 0)
                        {
                            if(h <= 0)
                            {
                                h = Math.min(p.prefHeight, p.availHeight);
                            }
                            if(w <= 0)
                            {
                                w = Math.min(p.prefWidth, p.availWidth);
                            }
                        } else
                        {
                            if(h <= 0)
                            {
                                h = p.availHeight;
                            }
                            if(w <= 0)
                            {
                                w = p.availWidth;
                            }
                        }
                    }
                } else
                {
                    ChoiceBase display = getDisplay();
                    if(display != null)
                    {
                        h = display.viewHeight;
                        if(w <= 0)
                        {
                            w = display.viewWidth;
                        }
                    }
                }
                availWidth = w;
                availHeight = h;
            }
            int oldWidth = width;
            int oldHeight = height;
            // availWidth is passed both as minWidth and as width, so minContentWidth and
            // maxContentWidth agree inside computeLayout.
            computeLayout(availWidth, availWidth, availHeight);
            // A change of size invalidates the parent so its own layout takes the new size.
            if((oldWidth != width || oldHeight != height) && parent != null)
            {
                parent.invalidate();
            }
        }
        if(label != null)
        {
            // A side-by-side caption is clipped short of the content and reserved gap, then the
            // left edge moves past it. A caption above moves y down by its height.
            if(labelAfter)
            {
                label.paint(x, y, left, right - (prefWidth + minRight), g);
                left += label.width;
            } else
            {
                label.paint(x, y, left, right, g);
                y += label.height;
            }
        }
        // The content clip excludes margins, border and padding on both sides.
        int contentLeft = left + (marginLeft + getBorderLeft() + paddingLeft);
        int contentRight = right - (marginRight + getBorderRight() + paddingRight);
        int boxX = x + marginLeft;
        int boxY = y + marginTop;
        int bgX = boxX;
        // With a caption, the background starts at the content offset less the left spacing, so it
        // skips the caption.
        if(label != null)
        {
            bgX += offsetX - paddingLeft - marginLeft - getBorderLeft();
            if(centered)
            {
                contentRight = bgX + usableWidth - paddingRight - marginRight - getBorderRight();
                contentLeft = boxX + offsetX;
            }
        }
        paintBackground(bgX, boxY, usableWidth, usableHeight, g);
        int paintX = boxX + (offsetX - marginLeft);
        int paintY = boxY + (offsetY - marginTop);
        // offsetY already includes a caption above and y was moved by it as well. With a 12 px
        // caption, skipping this would place the content 24 px low instead of 12.
        if(label != null && !labelAfter)
        {
            paintY -= label.height;
        }
        if(layout != null)
        {
            layout.paint(paintX, paintY, contentLeft, contentRight, g);
            return;
        }
        paintContent(paintX, paintY, contentLeft, contentRight, g);
    }

    /**
     * Fills the background inset by the border widths, then restores the coordinates so the border
     * is drawn around the full box. A layout engine, when present, paints both.
     */
    protected void paintBackground(int x, int y, int w, int h, Graphics g)
    {
        if(background != null)
        {
            int borderLeft = getBorderLeft();
            int borderRight = getBorderRight();
            int borderTop = getBorderTop();
            int borderBottom = getBorderBottom();
            // the background fills only the area inside the border
            if(border != null)
            {
                x += borderLeft;
                y += borderTop;
                w -= borderLeft + borderRight;
                h -= borderTop + borderBottom;
            }
            if(layout != null)
            {
                layout.paintBackground(background, x, y, w, h, g);
            } else
            {
                background.paint(x, y, w, h, g);
            }
            if(border != null)
            {
                x -= borderLeft;
                y -= borderTop;
                w += borderLeft + borderRight;
                h += borderTop + borderBottom;
            }
        }
        if(border != null)
        {
            if(layout != null)
            {
                layout.paintBorder(border, x, y, w, h, g);
                return;
            }
            border.paint(x, y, w, h, g);
        }
    }

    /**
     * Computes width, height, offsets and usable sizes from the available space and stores the
     * sizes as the cache key. The style is resolved first, so the spacing below reads the final
     * style.
     */
    protected final void computeLayout(int minWidth, int availWidth, int availHeight)
    {
        this.availWidth = availWidth;
        this.availHeight = availHeight;
        if(style != null && !styleResolved)
        {
            setStyle(style);
        } else if(style == null)
        {
            resolveStyle();
        }
        StyleSheet current;
        if((current = this.style) != null)
        {
            // Spacing is recomputed on every run from the style getters against availWidth,
            // replacing any values applyStyle set.
            paddingLeft = current.getPaddingLeft(availWidth);
            paddingRight = current.getPaddingRight(availWidth);
            paddingTop = current.getPaddingTop(availWidth);
            paddingBottom = current.getPaddingBottom(availWidth);
            minLeft = current.getMinLeft(availWidth);
            minRight = current.getMinRight(availWidth);
            marginLeft = getMarginLeft(availWidth);
            marginRight = getMarginRight(availWidth);
            marginTop = getMarginTop(availWidth);
            marginBottom = getMarginBottom(availWidth);
        }
        int labelWidth = 0;
        int labelHeight = 0;
        if(label != null)
        {
            // The caption is measured with the same limits as the widget.
            labelWidth = label.measureWidth(minWidth, availWidth, availHeight);
            labelHeight = label.height;
        }
        int actualBorderWidth = marginLeft + getBorderLeft() + paddingLeft
                + paddingRight + getBorderRight() + marginRight;
        // minContentWidth comes from the minWidth argument, not from availWidth. paint passes
        // availWidth for both.
        int minContentWidth = minWidth - actualBorderWidth;
        // maxContentWidth is availWidth minus the horizontal margins, borders and padding. With
        // margin 2, border 1 and padding 3 on each side, actualBorderWidth is 12, and an
        // availWidth of 100 leaves 88. It caps the content width below.
        int maxContentWidth = availWidth - actualBorderWidth;
        offsetX = marginLeft + getBorderLeft() + paddingLeft;
        int top = marginTop + getBorderTop() + paddingTop;
        offsetY = top;
        // vertExtent is the total vertical spacing; the content gets availHeight minus it.
        int vertExtent = top + (paddingBottom + getBorderBottom() + marginBottom);
        int contentAvail = availHeight - vertExtent;
        contentHeight = contentAvail;
        if(layout != null)
        {
            // sizeContent is bypassed when an engine exists; its totals become the preferred
            // content size.
            layout.owner = this;
            layout.layoutItems(this, minContentWidth, maxContentWidth, contentAvail);
            prefWidth = layout.totalWidth;
            prefHeight = layout.totalHeight;
        } else
        {
            sizeContent(minContentWidth, maxContentWidth, contentAvail);
        }
        int w = prefWidth;
        int h = prefHeight;
        // Empty content makes the box exactly the caption size with no usable area and no
        // alignment.
        if(w == 0 && h == 0)
        {
            width = labelWidth;
            height = labelHeight;
            usableHeight = 0;
            usableWidth = 0;
            laidOut = true;
            return;
        }
        if(w > maxContentWidth)
        {
            w = maxContentWidth;
        }
        width = actualBorderWidth + w;
        // A box narrower than maxExtent grows to it. With availWidth 200, maxExtent 150 and width
        // 100, grow is 50, width becomes 150 and the content width becomes prefWidth + 50.
        if(maxExtent != null && width < maxExtent.resolve(availWidth))
        {
            int maxw = maxExtent.resolve(availWidth);
            if(maxw > availWidth)
            {
                maxw = availWidth;
            }
            int grow = maxw - width;
            width += grow;
            setContentWidth(prefWidth + grow);
            w = prefWidth;
        }
        // autoFit widens the content to the full room in maxContentWidth, less the caption width
        // when the caption fits beside it and its flags lack 0x200. Without autoFit the width is
        // clipped to availWidth.
        if(autoFit)
        {
            if(w < maxContentWidth)
            {
                if(width + labelWidth <= availWidth && (label == null || (label.styleFlags & 0x200) != 0x200))
                {
                    width += maxContentWidth - w - labelWidth;
                } else
                {
                    width += maxContentWidth - w;
                }
            }
        } else if(width > availWidth)
        {
            width = availWidth;
        }
        // the label goes beside the content if it fits, otherwise above it
        if(width + labelWidth <= availWidth)
        {
            labelAfter = true;
            if(label != null && ((label.styleFlags & 0x200) != 0 || (styleFlags & 0x100) == 0x100))
            {
                labelAfter = false;
                h += labelHeight;
                offsetY += labelHeight;
            }
            if(labelAfter && labelWidth > 0)
            {
                width += labelWidth;
                offsetX += labelWidth;
                // A side-by-side row is at least as tall as the caption.
                if(h + vertExtent < labelHeight)
                {
                    h = labelHeight - vertExtent;
                }
            }
        } else
        {
            labelAfter = false;
            h += labelHeight;
            offsetY += labelHeight;
        }
        // With vertExtent 10 and minExtent 50, h is raised to at least 40.
        if(minExtent != null && h + vertExtent < minExtent.resolve(availWidth))
        {
            h = minExtent.resolve(availWidth) - vertExtent;
        }
        // Extra height is spread by vertical alignment; the shift binds after the subtraction.
        // With h 40, prefHeight 20 and no caption above, centring adds 10 to offsetY and bottom
        // alignment adds 20.
        if(h > prefHeight)
        {
            int extra = h;
            if(!labelAfter)
            {
                extra -= labelHeight;
            }
            if(isVerticalCenter())
            {
                offsetY += extra - prefHeight >> 1;
            } else if(isBottomAligned())
            {
                offsetY += extra - prefHeight;
            }
        }
        height = h + vertExtent;
        // The usable box leaves out the margins and the caption, whichever side it is on.
        if(labelAfter)
        {
            usableWidth = width - marginLeft - marginRight - labelWidth;
            usableHeight = h + vertExtent - marginTop - marginBottom;
        } else
        {
            usableWidth = width - marginLeft - marginRight;
            usableHeight = h + vertExtent - marginTop - marginBottom - labelHeight;
        }
        // With a caption and spare width, centred or right-aligned content is pushed over and the
        // box fills availWidth. With availWidth 200 and maxContentWidth 188, centring gives 6,
        // which replaces an offsetX of 4.
        if(labelWidth > 0 && maxContentWidth > prefWidth)
        {
            int align = offsetX;
            if(centered)
            {
                align = (availWidth - maxContentWidth) / 2;
            } else if(rightAligned)
            {
                align = availWidth - maxContentWidth;
            }
            if(align > offsetX)
            {
                offsetX = align;
                width = availWidth;
            }
        }
        laidOut = true;
    }

    /**
     * Margin hooks that subclasses can override; each returns 0 without a style.
     */
    protected int getMarginRight(int availableSpace)
    {
        if(style != null)
        {
            return style.getMarginRight(availableSpace);
        }
        return 0;
    }

    protected int getMarginLeft(int availableSpace)
    {
        if(style != null)
        {
            return style.getMarginLeft(availableSpace);
        }
        return 0;
    }

    protected int getMarginTop(int availableSpace)
    {
        if(style != null)
        {
            return style.getMarginTop(availableSpace);
        }
        return 0;
    }

    protected int getMarginBottom(int availableSpace)
    {
        if(style != null)
        {
            return style.getMarginBottom(availableSpace);
        }
        return 0;
    }

    /**
     * Called when maxExtent widens the box; the base version only stores the new content width.
     */
    protected void setContentWidth(int w)
    {
        prefWidth = w;
    }

    /**
     * Caches the display, from the parent chain or Theme.defaultDisplay for a root. Without a
     * style it looks one up in Theme by widget and falls back to Theme.noStyle. The title comes
     * from getDefaultTitle, or from the style name when a style is already set.
     */
    protected final void resolveStyle()
    {
        if(display == null)
        {
            if(parent != null)
            {
                display = getDisplay();
            } else
            {
                display = Theme.defaultDisplay;
            }
        }
        if(style == null)
        {
            title = getDefaultTitle();
            StyleSheet found;
            if((found = Theme.lookup(this)) == null)
            {
                found = Theme.noStyle;
            }
            if(found != null)
            {
                setStyle(found);
            }
        } else
        {
            title = style.name;
        }
        styleResolved = true;
    }

    /**
     * computeLayout reads prefWidth and prefHeight right after this call, so implementations are
     * expected to set them.
     */
    protected abstract void sizeContent(int minWidth, int maxWidth, int maxHeight);

    /**
     * Receives the content origin and the horizontal clip between the inner edges of the padding.
     */
    protected abstract void paintContent(int x, int y, int left, int right, Graphics g);

    protected abstract String getDefaultTitle();

    protected boolean handlePress(int keyCode, int gameAction)
    {
        ChoiceBase display = getDisplay();
        // A select key on a focusable widget only presses it. The result is true only if the style
        // changed.
        if(focusState != 0 && display != null && ChoiceBase.isSelectKey(keyCode, gameAction))
        {
            return press();
        }
        return false;
    }

    /**
     * Repeats act as presses; press returns false while already pressed, so a held key does not
     * switch the style again.
     */
    protected boolean handleRepeat(int keyCode, int gameAction)
    {
        return handlePress(keyCode, gameAction);
    }

    protected boolean handleRelease(int keyCode, int gameAction)
    {
        ChoiceBase display = getDisplay();
        // A select key on a pressed widget releases it and fires the default command. The
        // parent's default is used when this widget has none, and the listener takes precedence
        // over the display.
        if(focusState != 0 && pressed && display != null && ChoiceBase.isSelectKey(keyCode, gameAction))
        {
            release();
            // fall back to the parent's default command
            Widget w = this;
            if(defaultCommand == null && parent != null)
            {
                w = parent;
            }
            if(w.defaultCommand != null)
            {
                if(w.commandListener != null)
                {
                    w.commandListener.onChoice(w.defaultCommand, this);
                } else
                {
                    display.fireCommand(w.defaultCommand);
                }
                return true;
            }
        }
        // For key code -8 the CANCEL command with the lowest priority value is fired. The scan
        // stops at the first empty slot, and the method still returns false.
        if(keyCode == -8 && commands != null)
        {
            // pick the highest-priority command of type CANCEL
            Command2 softKey = null;
            Object[] items = commands.items;
            Command2 command;
            for(int i = 0; i < items.length && (command = (Command2)items[i]) != null; i++)
            {
                if(command.getCommandType() == Command2.CANCEL
                        && (softKey == null || softKey.getPriority() > command.getPriority()))
                {
                    softKey = command;
                }
            }
            if(softKey != null)
            {
                if(commandListener != null)
                {
                    commandListener.onChoice(softKey, this);
                } else if(display != null)
                {
                    display.fireCommand(softKey);
                }
            }
        }
        return false;
    }

    /**
     * Switches to the pressed style once per press; a second call before release returns false.
     */
    public final boolean press()
    {
        if(pressed)
        {
            return false;
        }
        pressed = true;
        boolean changed = false;
        // The current style is saved only when a different pressed style exists. true means the
        // style switched.
        if(pressedStyle != null && style != pressedStyle)
        {
            savedStyle = style;
            setStyle(pressedStyle);
            changed = true;
        }
        return changed;
    }

    /**
     * Restores the saved style if it differs from the current one; a release without a press does
     * nothing.
     */
    public final void release()
    {
        if(!pressed)
        {
            return;
        }
        pressed = false;
        StyleSheet saved;
        if((saved = savedStyle) != null && style != saved)
        {
            // setStyle never clears layout when a style has no engine under key 39. An engine
            // brought in by the pressed style is therefore dropped by hand when the restored style
            // lacks one.
            boolean unset = style.get(39) != null && saved.get(39) == null;
            setStyle(saved);
            savedStyle = null;
            if(unset)
            {
                layout = null;
            }
        }
    }

    /**
     * Adds to the region a rectangle grown by 1 px on every side, placed relative to the content
     * offset less the padding. A 10 by 8 ring at 0,0 covers 12 by 10.
     */
    public final void drawFocusRing(ClippingRegion region, int x, int y, int w, int h)
    {
        region.include(
            getAbsoluteX() + (offsetX - paddingLeft) + x - 1,
            getAbsoluteY() + (offsetY - paddingTop) + y - 1,
            w + 2, h + 2);
    }

    /**
     * Advances the caption, background and layout animations. An animated widget adds its whole
     * box to the region on every tick.
     */
    public void tick(long time, ClippingRegion region)
    {
        if(label != null)
        {
            label.tick(time, region);
        }
        if(background != null)
        {
            background.tick(display, this, region);
        }
        if(isAnimated())
        {
            region.include(getAbsoluteX(), getAbsoluteY(), width, height);
        }
        if(layout != null)
        {
            layout.animate(time, region);
        }
    }

    /**
     * Subclasses return true to have their box redrawn on each tick.
     */
    public boolean isAnimated()
    {
        return false;
    }

    public final StyleSheet getEffectiveStyle()
    {
        // Resolving first fills focusedStyle from key 1 when present. Otherwise the parent's
        // effective style is inherited, and a root falls back to rootStyle.
        if(!styleResolved)
        {
            if(style != null)
            {
                setStyle(style);
            } else
            {
                resolveStyle();
            }
        }
        StyleSheet result;
        if(focusedStyle != null)
        {
            result = focusedStyle;
        } else if(parent != null)
        {
            result = parent.getEffectiveStyle();
        } else
        {
            result = Theme.rootStyle;
        }
        return result;
    }

    /**
     * Binds once until replaceStyle clears bound. A null style means the effective style. It
     * returns the style set before binding, or Theme.noStyle when there was none.
     */
    protected StyleSheet bindStyle(StyleSheet style, int direction)
    {
        StyleSheet current = this.style;
        if(!bound)
        {
            if(!styleResolved && current != null)
            {
                setStyle(current);
            }
            if(style == null)
            {
                style = getEffectiveStyle();
            }
            styling = true;
            setStyle(style);
            styling = false;
            bound = true;
            if(commands != null)
            {
                collectCommands();
            }
            if(current == null)
            {
                current = Theme.noStyle;
            }
        }
        return current;
    }

    /**
     * Registers this widget's and its ancestors' commands with the display through the shared
     * list.
     */
    public void collectCommands()
    {
        pendingList.clear();
        mergeCommands(pendingList);
        ChoiceBase display;
        if((display = getDisplay()) != null)
        {
            display.registerCommands(pendingList, this);
        }
    }

    // appends the commands of this widget and all its ancestors to the list
    private void mergeCommands(CommandList list)
    {
        Widget current = this;
        while(true)
        {
            if(current.commands != null)
            {
                CommandList src = current.commands;
                Object[] items = src.items;
                int len = src.size;
                int dstLen;
                // The array grows to exactly the needed size. Commands repeated in ancestors are
                // not filtered, and this widget's commands come first.
                if((dstLen = list.size + len) > list.items.length)
                {
                    Object[] tmp = new Object[dstLen];
                    System.arraycopy(list.items, 0, tmp, 0, list.size);
                    System.arraycopy(items, 0, tmp, list.size, len);
                    list.items = tmp;
                } else
                {
                    System.arraycopy(items, 0, list.items, list.size, len);
                }
                list.size = dstLen;
            }
            if(current.parent == null)
            {
                return;
            }
            current = current.parent;
        }
    }

    /**
     * Only commands in this widget's own list reach its listener; an exception from the listener
     * returns false.
     */
    protected boolean dispatchCommand(Command2 command)
    {
        if(commands != null && commandListener != null && commands.contains(command))
        {
            try
            {
                commandListener.onChoice(command, this);
                return true;
            }
            catch(Exception e)
            {
                return false;
            }
        }
        return false;
    }

    /**
     * Releases first so a later release cannot restore the pre-press style over the new one. A
     * null style clears the visuals, and clearing bound makes the next bindStyle apply the style
     * again.
     */
    protected void replaceStyle(StyleSheet style)
    {
        if(pressed)
        {
            release();
        }
        if(style != null)
        {
            setStyle(style);
        } else
        {
            background = null;
            border = null;
            this.style = null;
        }
        bound = false;
        ChoiceBase display;
        if(commands != null && (display = getDisplay()) != null)
        {
            display.refresh(this);
        }
    }

    /**
     * Resolves a pending style before showing, then passes the shown state to the caption and
     * layout engine.
     */
    protected void onShow()
    {
        if(!styleResolved && style != null)
        {
            setStyle(style);
        }
        shown = true;
        if(label != null)
        {
            label.onShow();
        }
        if(layout != null)
        {
            layout.show();
        }
    }

    protected void onHide()
    {
        shown = false;
        if(label != null)
        {
            label.onHide();
        }
        // Hiding the widget also drops its pressed style.
        if(pressed)
        {
            release();
        }
    }

    /**
     * A caption is placed against its parent's origin rather than its content, so the parent's
     * offsetX is subtracted once before the loop adds it back. With parent offsetX 20, the caption
     * ends up at the parent's origin.
     */
    public int getAbsoluteX()
    {
        int x = originX;
        Widget c;
        if((c = parent) != null && c.label == this)
        {
            x -= c.offsetX;
        }
        for(; c != null; c = c.parent)
        {
            x += c.originX + c.offsetX;
        }
        return x;
    }

    public int getAbsoluteY()
    {
        int y = originY;
        Widget c;
        if((c = parent) != null && c.label == this)
        {
            y -= c.offsetY;
        }
        // Each Container ancestor also adds its contentOffset.
        for(; c != null; c = c.parent)
        {
            y += c.originY + c.offsetY;
            if(c instanceof Container)
            {
                y += ((Container)c).contentOffset;
            }
        }
        return y;
    }

    /**
     * Returns the larger of the outer height and the usable height plus vertical margins.
     */
    public int getPreferredHeight()
    {
        return Math.max(height, marginTop + usableHeight + marginBottom);
    }

    public final int getUsableWidth()
    {
        return usableWidth;
    }

    public final int getUsableHeight()
    {
        return usableHeight;
    }

    public final void setLaidOut(boolean laidOut)
    {
        this.laidOut = laidOut;
    }

    public final boolean isLaidOut()
    {
        return laidOut;
    }

    /**
     * Sets the outer height and moves the change into the usable height and alignment. Going from
     * 40 to 60 adds 20 to usableHeight, and 10 to offsetY when centred or 20 when bottom-aligned.
     */
    public final void setHeight(int height)
    {
        int correction = height - this.height;
        this.height = height;
        usableHeight += correction;
        if(isVerticalCenter())
        {
            offsetY += correction / 2;
            return;
        }
        if(isBottomAligned())
        {
            offsetY += correction;
        }
    }

    public final boolean isRightAligned()
    {
        return rightAligned;
    }

    /**
     * The two vertical bits mean bottom for 0x20, centre for 0x30, and top for 0x10 or neither.
     */
    public final boolean isBottomAligned()
    {
        if((styleFlags & 0x30) == 0x20)
        {
            return true;
        }
        return false;
    }

    public final boolean isVerticalCenter()
    {
        if((styleFlags & 0x30) == 0x30)
        {
            return true;
        }
        return false;
    }

    public final boolean isFullWidth()
    {
        if((styleFlags & 0x1000) == 0x1000)
        {
            return true;
        }
        return false;
    }
}
