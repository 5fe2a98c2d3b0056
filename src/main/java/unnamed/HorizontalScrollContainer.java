/*
 * Lays out a container's items in one row from left to right and scrolls that row sideways so the
 * focused item stays in view. layoutItems places the items and aligns them vertically, and it
 * records whether the row is wider than the view and whether it should sit at the right edge.
 * enterItem and paintItems read those two flags, and the scrolling itself goes through the
 * inherited scrollTo and animate.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HorizontalScrollContainer extends ScrollContainer
{
	private boolean rightAligned;
	private boolean overflowing;

	/**
	 * Only the left and right keys move the focus in this container.
	 */
	public HorizontalScrollContainer()
	{
		scrollEnabled = false;
		horizontalNav = true;
		verticalNav = false;
	}

	public final void layoutItems(Widget widget, int minW, int maxW, int maxH)
	{
		Container cont = (Container) widget;
		itemGroup = cont;
		viewWidth = maxW;
		// cont.minRight is the gap between items, as in ScrollContainer.layoutItems.
		columnGap = cont.minRight;
		int focusedIndex = focusIndex = cont.focusedIndex;
		int height = 0;
		int x = 0;
		Widget[] items = cont.getItems();
		for (int i = 0; i < items.length; ++i)
		{
			Widget w = items[i];
			int h = w.measureHeight(maxW, maxW, maxH);
			int ww = w.width;
			if (h > height)
			{
				height = h;
			}
			boolean last = i == items.length - 1;
			// A right-aligned last item that still fits is pushed to the right edge. With maxW 100
			// and earlier content ending at x 35, a 20-wide item moves to x 80.
			if (last && w.isRightAligned() && (x + w.width) < maxW)
			{
				x = maxW - w.width;
			}
			int itemX = x;
			w.originX = x;
			w.originY = 0;
			x += ww + (last ? 0 : columnGap);
			if (i == focusedIndex)
			{
				// Scrolls so the focused item lies inside the view. An item spanning 120..150 in a
				// 100-wide view with target 0 gets target -50, so it paints at 70..100.
				if (itemX + scrollOffset < 0)
				{
					scrollTo(-itemX, true);
				}
				else if (x + targetOffset > maxW)
				{
					scrollTo(maxW - x, true);
				}
				focusItem = w;
			}
			if (w.focusState != 0)
			{
				hasSelectable = 3;
			}
		}
		// adjust y-position of components according to their alignment
		for (int i = 0; i < items.length; ++i)
		{
			Widget item = items[i];
			if (item.isVerticalCenter())
			{
				item.originY += (height - item.height) >> 1;
			}
			else if (item.isBottomAligned())
			{
				item.originY += height - item.height;
			}
		}
		totalHeight = height;
		if (x > maxW)
		{
			overflowing = true;
		}
		else
		{
			overflowing = false;
		}
		totalWidth = x;
		// With style flags 2 and 0x800 both set, paintItems starts the row at right - totalWidth.
		if ((cont.getStyleFlags() & 2) == 2 && (cont.getStyleFlags() & 0x800) == 0x800)
		{
			rightAligned = true;
		}
		else
		{
			rightAligned = false;
		}
	}

	public final StyleSheet enterItem(int position, Widget item, int direction, StyleSheet style)
	{
		if (item != null)
		{
			if (overflowing)
			{
				if (targetOffset + item.originX < 0)
				{
					scrollTo(-item.originX, true);
				}
				else if (targetOffset + item.originX + item.width > viewWidth)
				{
					scrollTo(viewWidth - item.originX - item.width, true);
				}
			}
			return super.enterItem(position, item, direction, style);
		}
		return null;
	}

	public final void applyStyle(StyleSheet prop)
	{
		super.applyStyle(prop);
	}

	public final void paintItems(Container itemGroup, Widget[] items, int ax, int ay, int left, int right, int clipX, int clipY, int clipWidth, int clipHeight, Graphics g)
	{
		if (rightAligned)
		{
			ax = right - totalWidth;
		}
		// The clip keeps overflowing content inside the row's area, and it is reset afterwards to
		// the clip that was passed in.
		if (overflowing)
		{
			g.clipRect(ax, ay, (right - ax) + 1, totalHeight + 1);
		}
		super.paintItems(itemGroup, items, ax + scrollOffset, ay, left, right, clipX, clipY, clipWidth, clipHeight, g);
		if (overflowing)
		{
			g.setClip(clipX, clipY, clipWidth, clipHeight);
		}
	}
}
