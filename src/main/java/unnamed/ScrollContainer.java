/*
 * Arranges a container's items either as one column or as a grid, paints them with the focused
 * item last, moves the focus on arrow keys, and animates a horizontal scroll offset. applyStyle
 * reads the column count and the column-size list that choose the layout mode. layoutItems must
 * then run to fill totalWidth, totalHeight, the column and row sizes and the navigation flags that
 * handleKey and moveFocus rely on. itemGroup, focusIndex and focusItem are shared state:
 * layoutItems and enterItem set them, and painting, navigation and animation read them.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScrollContainer extends LayoutEngine
{
	/**
	 * Current scrolling offset.
	 */
	public int scrollOffset;

	/**
	 * Animation destination
	 */
	public int targetOffset;

	/**
	 * Index of the focused item, -1 if none.
	 */
	protected int focusIndex = -1;

	protected transient Container itemGroup;

	protected boolean started;

	/**
	 * 3 if at least one item can take the focus, 0 otherwise.
	 */
	protected int hasSelectable;

	protected transient Widget focusItem;
	/**
	 * 0 lays items out in one column. 1 gives non-horizontal grid columns the widest item's width,
	 * 2 sizes columns from their content, and 3 uses the sizes parsed in applyStyle.
	 */
	private int layoutMode = 0;
	private int columnCount;
	/**
	 * One size per grid column, rebuilt by layoutItems unless mode 3 already holds parsed sizes.
	 */
	private SizeSpec[] columnSizes;
	/**
	 * Height of each grid row, not counting the row gap.
	 */
	private int[] rowSizes;
	private int rowCount;
	protected boolean wrapAround = true;
	private boolean stretchItems;
	protected boolean scrollEnabled = true;
	/**
	 * True if the left and right keys move the focus
	 */
	protected boolean horizontalNav = true;
	/**
	 * True if the up and down keys move the focus
	 */
	protected boolean verticalNav = true;

	/**
	 * Width of the previous layout; a change forces every item to be measured again.
	 */
	private int lastWidth;

	private int pendingScroll;
	private long lastAnimTime;

	public void animate(long msec, ClippingRegion clip)
	{
		super.animate(msec, clip);
		// smooth scrolling animation (exponential)
		int target = targetOffset;
		int current = scrollOffset;
		if (target != current)
		{
			int diff = target - current;
			// Each step moves a third of the remaining distance plus one pixel, so the step never
			// rounds to zero. From -30 toward 0 the offsets are -19, -12, -7, -4, -2, -1, 0.
			int i = diff / 3 + ((target > current)? 1: -1);
			int v = current + i;
			// Clamps the step so it never passes the target.
			if ((i > 0 && v > target) || (i < 0 && v < target))
				v = target;
			int dy = Math.abs(v - scrollOffset);
			scrollOffset = v;
			ChoiceBase display = itemGroup.getDisplay();
			clip.include(itemGroup.getAbsoluteX() - scrollOffset, itemGroup.getAbsoluteY(), itemGroup.width + display.getInsetX(), itemGroup.height + dy + 1);
		}
		// pending scrolling
		if (pendingScroll != 0)
		{
			int newPendingScroll = (pendingScroll * 100) / 100;
			if (newPendingScroll <= 0)
			{
				newPendingScroll = 0;
			}
			pendingScroll = newPendingScroll;
			long timeElapsed = msec - lastAnimTime;
			if (timeElapsed > 1000)
			{
				timeElapsed = 50; // first call
			}
			lastAnimTime = msec;
			int distance = (int) ((newPendingScroll * timeElapsed) / 1000);
			if (distance == 0)
			{
				pendingScroll = 0;
			}
			int y = scrollOffset - distance;
			int targetY = y;
			int dy = totalWidth;
			if (y + dy < viewWidth)
			{
				// view is outside the screen
				targetY = viewWidth - dy;
				pendingScroll = 0;
			}
			// update screen
			scrollOffset = y;
			targetOffset = targetY;
			ChoiceBase display = itemGroup.getDisplay();
			clip.include(itemGroup.getAbsoluteX() - scrollOffset, itemGroup.getAbsoluteY(), dy + display.getInsetX(), itemGroup.height + 1);
		}
	}

	/**
	 * Sets the scroll target and stops any pending scrolling.
	 */
	public final void scrollTo(int pos, boolean step)
	{
		targetOffset = pos;
		pendingScroll = 0;
	}

	/**
	 * Sets totalWidth, totalHeight, the navigation flags and hasSelectable. cont.minRight is the
	 * gap between columns, and cont.minLeft the gap between rows.
	 */
	public void layoutItems(Widget cont, int minWidth, int maxWidth, int maxHeight)
	{
		Container itemGroup = (Container) cont;
		columnGap = cont.minRight;
		rowGap = cont.minLeft;
		focusIndex = itemGroup.getFocusIndex();
		focusItem = itemGroup.getFocusItem();
		// lastWidth is updated at once, so only the first layout at a new width re-measures cached
		// items.
		boolean changedWidth = maxWidth != lastWidth;
		lastWidth = maxWidth;
		wrapAround = itemGroup.wrapAround;
		// disable wrap-around if view is inside a vertically-scrolling view port
		Widget ancestor = itemGroup.parent;
		// Any ancestor container with more than one row turns wrap-around off for this group.
		while (wrapAround && ancestor != null)
		{
			if (ancestor instanceof Container && ((Container) ancestor).getRowCount() > 1)
			{
				wrapAround = false;
				break;
			}
			ancestor = ancestor.parent;
		}
		this.itemGroup = itemGroup;
		Widget[] items = itemGroup.getItems();
		// A grid needs a layout mode, at least two items and at least two columns; otherwise the
		// linear branch below runs.
		if (layoutMode != 0 && items.length > 1 && columnCount > 1)
		{
			/*
			 * Natural column sizes, layout grows in vertical and horizontal
			 * directions
			 */
			horizontalNav = true;
			boolean autosize = layoutMode == 2;
			if (layoutMode != 3 || columnSizes == null)
			{
				int cw;
				// Autosize first offers each column all the width left after the gaps, so items
				// report their natural width; equal sizing splits that width instead. With
				// maxWidth 100, 3 columns and gap 5 this gives 90 per column for autosize and 30
				// otherwise.
				if (autosize)
				{
					cw = maxWidth - (columnCount - 1) * columnGap;
				}
				else
				{
					cw = (maxWidth - (columnCount - 1) * columnGap) / columnCount;
				}
				columnSizes = new SizeSpec[columnCount];
				for (int i = 0; i < columnCount; ++i)
				{
					columnSizes[i] = new SizeSpec(cw, false);
				}
			}
			int itemCount = items.length;
			// Rows round up: 7 items in 3 columns make 3 rows.
			rowCount = itemCount / columnCount;
			if (itemCount % columnCount != 0)
			{
				++rowCount;
			}
			rowSizes = new int[rowCount];
			int rh = 0;
			int col = 0;
			int row = 0;
			int[] columnMaxWidth = null;
			if (autosize)
			{
				columnMaxWidth = new int[columnCount];
			}
			int largestWidth = 0;
			int totalHeight = 0;
			boolean hasFocusable = false;
			int startSearchRow = 0;
			int rx = 0;
			for (int i = 0; i < items.length; ++i)
			{
				Widget item = items[i];
				int allottedWidth = columnSizes[col].resolve(maxWidth);
				// measure item
				if (stretchItems)
				{
					item.setLaidOut(false);
				}
				int width;
				// A cached width is reused unless the width changed, the item no longer fits its
				// column, or it is not laid out. stretchItems clears the laid-out flag first, so
				// stretched items are always measured again.
				if (changedWidth || item.width > allottedWidth || !item.laidOut)
				{
					width = item.measureWidth(allottedWidth, allottedWidth, maxHeight);
				}
				else
				{
					width = item.width;
				}
				int height = item.height;
				if (item.focusState != 0)
				{
					hasFocusable = true;
				}
				if (height > rh)
				{
					rh = height;
				}
				if (autosize && width > columnMaxWidth[col])
				{
					columnMaxWidth[col] = width;
				}
				if (width > largestWidth)
				{
					largestWidth = width;
				}
				++col;
				item.originX = rx;
				if (width < allottedWidth)
				{
					if (item.centered)
					{
						item.originX += (allottedWidth - width) / 2;
					}
					else if (item.rightAligned)
					{
						item.originX += allottedWidth - width;
					}
				}
				item.originY = totalHeight;
				if (col == columnCount)
				{
					// In horizontal mode, a right-aligned item that ends a row is pinned at
					// maxWidth - width + 1.
					if (item.rightAligned && isHorizontal())
					{
						item.originX = maxWidth - width + 1;
					}
					col = 0;
					rx = 0;
					rowSizes[row] = rh;
					totalHeight += rh;
					// Zero-height rows add no row gap.
					if (rh != 0)
					{
						totalHeight += rowGap;
					}
					++row;
					if (rh != 0)
					{
						// vertically center or stretch all components
						for (int j = startSearchRow; j <= i; ++j)
						{
							Widget compo = items[j];
							if (compo.height < rh)
							{
								// Shorter items in the finished row are stretched to the row
								// height, except full-width ones; otherwise they are centered or
								// bottom-aligned within it.
								if (stretchItems && !compo.isFullWidth())
								{
									compo.setHeight(rh);
								}
								else if (compo.isVerticalCenter())
								{
									compo.originY += rh - compo.height >> 1;
								}
								else if (compo.isBottomAligned())
								{
									compo.originY += rh - compo.height;
								}
							}
						}
					}
					rh = 0;
					startSearchRow = i + 1;
				}
				else
				{
					// Sums the earlier columns and gaps in hundredths of a pixel: a percentage is
					// resolved against maxWidth * 100, a pixel size and the gap are scaled by 100.
					int k = 0;
					for (int j = 0; j < col; ++j)
					{
						SizeSpec size = columnSizes[j];
						k += (size.percent ? size.resolve(maxWidth * 100) : size.resolve(maxWidth) * 100) + columnGap * 100;
					}
					rx = k / 100;
					// Rounds half up: k of 3550 gives rx 36.
					if ((k % 100) >= 50)
					{
						++rx;
					}
				}
			}
			if (hasFocusable)
			{
				hasSelectable = 3;
			}
			else
			{
				hasSelectable = 0;
			}
			// An unfinished last row still adds its height, but no trailing gap.
			if (col != 0)
			{
				rowSizes[row] = rh;
				totalHeight += rh;
			}
			if (autosize)
			{
				// maxCellW is one column's equal share. Columns whose widest item fits in it count
				// as fixed, and the others (autoCompos) share what is left.
				int maxCellW = (maxWidth - (columnCount - 1) * columnGap) / columnCount;
				int fixed = 0;
				int autoCompos = columnCount;
				int sum = 0;
				for (int i = 0; i < columnMaxWidth.length; ++i)
				{
					int w = columnMaxWidth[i];
					if (w <= maxCellW)
					{
						fixed += w;
						--autoCompos;
					}
					sum += w;
				}
				// If all natural widths fit, the columns take them directly. Otherwise at least
				// one column must exceed maxCellW, since columns all within maxCellW cannot sum
				// past the available width, so autoCompos is never zero in the division below.
				if (sum <= maxWidth - (columnCount - 1) * columnGap)
				{
					for (int i = 0; i < columnCount; ++i)
					{
						columnSizes[i] = new SizeSpec(columnMaxWidth[i], false);
					}
				}
				else
				{
					/*
					 * Re-measure views that are too large.
					 */
					int columnSpacing = (maxWidth - (columnCount - 1) * columnGap - fixed) / autoCompos;
					int[] newColumnWidths = new int[columnCount];
					totalHeight = 0;
					col = 0;
					rh = 0;
					int newRowCount = 0;
					int startSearch = 0;
					// Example: available 90, 3 columns, maxCellW 30, natural widths 20, 25 and 80.
					// The sum of 125 is too wide and fixed is 45, so columnSpacing is 45, and
					// third-column items wider than 45 are measured again at 45. Row heights and y
					// positions are then rebuilt.
					for (int i = 0; i < items.length; ++i)
					{
						Widget compo = items[i];
						int w = compo.width;
						int h = compo.height;
						int measuredColumnWidth = columnMaxWidth[col];
						if (measuredColumnWidth <= maxCellW)
						{
							newColumnWidths[col] = measuredColumnWidth;
						}
						else
						{
							if (w > columnSpacing)
							{
								w = compo.measureWidth(columnSpacing, columnSpacing, maxHeight);
								h = compo.height;
							}
							if (w > newColumnWidths[col])
							{
								newColumnWidths[col] = w;
							}
						}
						++col;
						if (h > rh)
						{
							rh = h;
						}
						compo.originY = totalHeight;
						if (col == columnCount)
						{
							col = 0;
							// store row heights
							rowSizes[newRowCount] = rh;
							totalHeight += (rh + ((rh != 0) ? rowGap : 0));
							++newRowCount;
							// vertically center or stretch all components
							for (int j = startSearch; j <= i; ++j)
							{
								Widget widget = items[j];
								if (widget.height < rh)
								{
									if (stretchItems)
									{
										widget.setHeight(rh);
									}
									else if (widget.isVerticalCenter())
									{
										widget.originY += (rh - widget.height) >> 1;
									}
									else if (widget.isBottomAligned())
									{
										widget.originY += rh - widget.height;
									}
								}
							}
							startSearch = i + 1;
							rh = 0;
						}
					}
					for (int i = 0; i < columnCount; ++i)
					{
						columnSizes[i] = new SizeSpec(newColumnWidths[i], false);
					}
					if (col != 0)
					{
						totalHeight += rh;
					}
				}
			}
			else if (layoutMode == 1 && !isHorizontal())
			{
				/*
				 * Equal columns, layout grows in vertical direction
				 */
				for (int i = 0; i < columnSizes.length; ++i)
				{
					// Mode 1, when not horizontal, gives every column the widest measured item's
					// width.
					columnSizes[i] = new SizeSpec(largestWidth, false);
				}
			}
			/*
			 * Place items according to column sizes.
			 */
			int x = 0;
			col = 0;
			for (int i = 0; i < items.length; ++i)
			{
				Widget item = items[i];
				int cw = columnSizes[col].resolve(maxWidth);
				// Mode 3 keeps the x positions from the first pass, which used the hundredths
				// rounding. Other modes place each item at its resolved column start and align it
				// within the column.
				if (layoutMode != 3)
				{
					item.originX = x;
					if (item.width < cw)
					{
						if (item.centered)
						{
							item.originX += (cw - item.width) / 2;
						}
						else if (item.rightAligned)
						{
							item.originX += cw - item.width;
						}
					}
				}
				x += (cw + columnGap);
				++col;
				if (col == columnCount)
				{
					col = 0;
					x = 0;
				}
			}
			int totalWidth;
			{
				// In horizontal mode the grid claims the full width; otherwise its width is the
				// column sizes plus the gaps between them.
				if (isHorizontal())
				{
					totalWidth = maxWidth;
				}
				else
				{
					int k = 0;
					for (int i = 0; i < columnSizes.length; ++i)
					{
						k += (columnSizes[i].resolve(maxWidth) + columnGap);
					}
					totalWidth = k - columnGap;
				}
			}
			verticalNav = rowCount > 1;
			this.totalWidth = totalWidth;
			this.totalHeight = totalHeight;
		}
		else
		{
			/*
			 * Linear view.
			 */
			horizontalNav = false;
			// In a single column only the up and down keys move the focus.
			verticalNav = true;
			boolean centerFocusedVertically = (cont.styleFlags & 0x400) == 0x400;
			int totalWidth = 0;
			int totalHeight = 0;
			boolean hasFocusable = false;
			for (int i = 0; i < items.length; ++i)
			{
				Widget item = items[i];
				int width;
				if (changedWidth || !item.laidOut)
				{
					width = item.measureWidth(minWidth, maxWidth, maxHeight);
				}
				else
				{
					width = item.width;
				}
				int height = item.height;
				if (item.focusState != 0)
				{
					hasFocusable = true;
				}
				// With style flag 0x400 set, the focused item's width is left out here and handled
				// after the loop.
				if (centerFocusedVertically && i == focusIndex)
				{
					width = 0;
				}
				if (width > totalWidth)
				{
					totalWidth = width;
				}
				item.originY = totalHeight;
				if (item.autoFit)
				{
					item.originX = 0;
				}
				else
				{
					if (item.centered)
					{
						item.originX = (maxWidth - width) / 2;
					}
					else if (item.rightAligned)
					{
						item.originX = maxWidth - width;
					}
					else
					{
						item.originX = 0;
					}
				}
				// Items stack downward, and zero-height items add no row gap.
				totalHeight += (height + ((height != 0) ? rowGap : 0));
			}
			if (hasFocusable)
			{
				hasSelectable = 3;
				if (centerFocusedVertically && focusItem != null)
				{
					// The focused item is measured again at maxWidth with autoFit off. totalWidth
					// is then raised to that width and to the group's maxExtent, and an autoFit
					// item is laid out again at the final totalWidth.
					focusItem.setLaidOut(false); // so it can be resized
					int width;
					Widget focused = focusItem;
					boolean oldAutofit = focused.autoFit;
					if (oldAutofit)
					{
						focused.autoFit = false;
						width = focused.measureWidth(maxWidth, maxWidth, maxHeight);
						focused.setLaidOut(false);
						focused.autoFit = true;
					}
					else
					{
						width = focused.width;
					}
					if (width > totalWidth)
					{
						totalWidth = width;
					}
					if (itemGroup.maxExtent != null && totalWidth < itemGroup.maxExtent.resolve(minWidth))
					{
						totalWidth = itemGroup.maxExtent.resolve(minWidth);
					}
					if (oldAutofit) // center focused item
					{
						focused.computeLayout(totalWidth, totalWidth, maxHeight);
					}
				}
			}
			else
			{
				hasSelectable = 0;
			}
			this.totalHeight = totalHeight;
			this.totalWidth = totalWidth;
		}
	}

	private boolean isHorizontal()
	{
		if ((height & 0x800) == 0x800)
		{
			return true;
		}
		return false;
	}

	protected final void paint(int ax, int ay, int left, int right, Graphics g)
	{
		Container cont = itemGroup;
		Widget[] items = cont.getItems();
		paintItems(cont, items, ax, ay, left, right, g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight(), g);
	}

	public void paintItems(Container cont, Widget[] items, int ax, int ay, int left, int right, int clipX, int clipY, int clipWidth, int clipHeight, Graphics g)
	{
		// Non-focused items are drawn first, so the focused item, drawn last, lies on top.
		for (int i = 0; i < items.length; ++i)
		{
			if (i != focusIndex)
			{
				Widget item = items[i];
				int x = ax + item.originX;
				paintIfVisible(item, x, ay + item.originY, x, x + item.width, clipX, clipY, clipWidth, clipHeight, g);
			}
		}
		// paint focused item on top
		Widget focused = focusItem;
		if (focused != null)
		{
			int x = ax + focused.originX;
			paintIfVisible(focused, x, ay + focused.originY, x, x + focused.width, clipX, clipY, clipWidth, clipHeight, g);
		}
	}

	private static void paintIfVisible(Widget item, int ax, int ay, int left, int right, int clipX, int clipY, int clipWidth, int clipHeight, Graphics g)
	{
		// An item is drawn when its vertical span, by preferred height, meets the clip, or, when
		// undefined is not -9999, when the span starting at anchor with length anchorY does. It
		// must also meet the clip horizontally.
		if (ay < (clipY + clipHeight) && ay + item.getPreferredHeight() > clipY
				|| item.undefined != -9999 && ay + item.anchor < clipY + clipHeight
				&& ay + item.anchor + item.anchorY > clipY
				)
		{
			if (ax < (clipX + clipWidth) && ax + item.width > clipX)
			{
				item.paint(ax, ay, left, right, g);
			}
		}
	}

	/**
	 * Returns the newly focused item, or null when the focus does not move. The loop steps once
	 * before testing, so by makes the search begin a row away. With 3 columns, focus 1 and by 2,
	 * the first candidate is 4; going back from focus 4 with by -2, it is 1.
	 */
	private Widget moveFocus(boolean after, int by, Widget[] items)
	{
		boolean wrapItOrLeaveIt = wrapAround;
		// Without wrap-around, a forward row move fails from the last grid row or, in a single
		// column, from the last item.
		if (!wrapItOrLeaveIt && after && by != 0)
		{
			int last = focusIndex;
			boolean lastRow = false;
			if (layoutMode != 0 && itemGroup.getChildCount() > 1)
			{
				int currentRow = last / columnCount;
				lastRow = currentRow == rowCount - 1;
			}
			else
			{
				lastRow = last == itemGroup.getChildCount() - 1;
			}
			if (lastRow)
			{
				return null;
			}
		}
		int searchFrom = focusIndex + by;
		if (by != 0)
		{
			if (!after)
			{
				if (searchFrom < 0)
				{
					if (wrapItOrLeaveIt)
					{
						// A start outside the items wraps to the other end when wrap-around is on;
						// otherwise the move fails.
						searchFrom = items.length + (searchFrom);
					}
					else
					{
						return null;
					}
				}
			}
			else
			{
				if (searchFrom >= items.length)
				{
					if (wrapItOrLeaveIt)
					{
						searchFrom -= items.length;
					}
					else
					{
						return null;
					}
				}
			}
		}
		// check whether wrapping leads back to the starting point
		if (wrapItOrLeaveIt)
		{
			if (after)
			{
				// Forward wrapping is allowed only when the group's content is scrolled to its
				// end, and backward wrapping only at content offset 0.
				wrapItOrLeaveIt = itemGroup.getContentOffset() + itemGroup.height <= (itemGroup.getViewHeight() + 1);
			}
			else
			{
				wrapItOrLeaveIt = itemGroup.getContentOffset() == 0;
			}
		}
		Widget newFocus = null;
		// The search wraps at most once and stops at the first focusable item or at the end.
		for (;;)
		{
			if (after)
			{
				++searchFrom;
				if (searchFrom >= items.length)
				{
					if (wrapItOrLeaveIt)
					{
						wrapItOrLeaveIt = false;
						searchFrom = 0;
					}
					else
					{
						break;
					}
				}
			}
			else
			{
				--searchFrom;
				if (searchFrom < 0)
				{
					if (wrapItOrLeaveIt)
					{
						wrapItOrLeaveIt = false;
						searchFrom = items.length - 1;
					}
					else
					{
						break;
					}
				}
			}
			newFocus = items[searchFrom];
			if (newFocus.focusState != 0)
			{
				break;
			}
		}
		// No focusable item, or the same item again, means the focus does not move.
		if (newFocus == null || newFocus.focusState == 0 || newFocus == focusItem)
		{
			return null;
		}
		ChoiceBase display = itemGroup.getDisplay();
		Widget previous = focusItem;
		// A forward move that lands above the previous item has wrapped, so the group is scrolled
		// back to 0.
		if (after && previous != null && newFocus.originY < previous.originY)
		{
			itemGroup.scrollTo(0, true);
		}
		// check where it leads
		if (display != null)
		{
			// When this group is the display's container, a forward move is refused if the new
			// item's y plus the group's content y exceeds display.limit.
			if (previous != null && display.container == itemGroup)
			{
				// does it lead past the display's limit?
				if (after && searchFrom > focusIndex && (newFocus.originY - previous.originY) + (previous.originY + itemGroup.getContentY()) > display.limit)
				{
					// no navigation past the limit
					return null;
				}
			}
		}
		// The direction is Canvas.DOWN for forward, 0 for the same index and Canvas.UP for backward.
		itemGroup.enterItem(searchFrom, newFocus, (focusIndex < searchFrom) ? Canvas.DOWN : ((focusIndex == searchFrom) ? 0 : Canvas.UP), true);
		return newFocus;
	}

	public void applyStyle(StyleSheet prop)
	{
		super.applyStyle(prop);
		// Property 4 sets the column count and turns on autosize (mode 2). Property 5 may switch
		// to equal columns with "equal", keep autosize with "normal", or give one size per column.
		// Without property 4 the mode and column count stay as they were.
		Integer gridColumnCount = prop.getInt(4);
		if (gridColumnCount != null)
		{
			columnCount = gridColumnCount.intValue();
			layoutMode = 2;
			String text = prop.getString(5);
			if (text != null)
			{
				if ("equal".equals(text))
				{
					layoutMode = 1;
				}
				else if (!"normal".equals(text))
				{
					// split comma-separated list
					char[] chars = text.toCharArray();
					int j = 0;
					CommandList collection = null;
					for (int i = 0; i < chars.length; ++i)
					{
						char ch = chars[i];
						if (ch == ',')
						{
							if (collection == null)
							{
								collection = new CommandList();
							}
							collection.add(new String(chars, j, i - j));
							j = i + 1;
						}
					}
					String[] sizes;
					if (collection == null)
					{
						sizes = new String[]
						{
								text
						};
					}
					else
					{
						collection.add(new String(chars, j, chars.length - j));
						sizes = (String[]) collection.toArray(new String[collection.size]);
					}
					// A list whose entry count differs from the column count is ignored, and
					// autosize stays.
					if (sizes.length != columnCount)
					{
						layoutMode = 2;
					}
					else
					{
						layoutMode = 3;
						columnSizes = new SizeSpec[columnCount];
						for (int i = 0; i < sizes.length; ++i)
						{
							// A trailing % marks a percentage: "30%, 70" with 2 columns gives 30
							// percent and 70 pixels.
							boolean percent = false;
							String part = sizes[i].trim();
							// A non-numeric entry makes Integer.parseInt throw NumberFormatException.
							if (percent = (part.charAt(part.length() - 1) == '%'))
							{
								part = part.substring(0, part.length() - 1).trim();
							}
							int size = Integer.parseInt(part);
							columnSizes[i] = new SizeSpec(size, percent);
						}
					}
				}
			}
		}
		// Property 381 sets whether shorter items are stretched to their row height.
		Boolean stretchVertically = prop.getBoolean(381);
		if (stretchVertically != null)
		{
			stretchItems = stretchVertically.booleanValue();
		}
	}

	public void show()
	{
		started = true;
		super.show();
	}

	public final boolean handleKey(int code, int gameAction)
	{
		Widget next;
		Widget[] items;
		items = itemGroup.getItems();
		// Right and down move forward, and left and up move backward, each only on an enabled
		// axis. A game action that comes from digit key 6, 8, 4 or 2 is not used. In a grid, down
		// and up move by a row. Returns true only when the focus moved.
		if ((horizontalNav && gameAction == Canvas.RIGHT && code != Canvas.KEY_NUM6)
		        || (verticalNav && gameAction == Canvas.DOWN && code != Canvas.KEY_NUM8))
		{
			if (gameAction == Canvas.DOWN && layoutMode != 0)
			{
				// try the next row first
				next = moveFocus(true, columnCount - 1, items);
			}
			else
			{
				next = moveFocus(true, 0, items);
			}
		}
		else if ((horizontalNav && gameAction == Canvas.LEFT && code != Canvas.KEY_NUM4)
		        || (verticalNav && gameAction == Canvas.UP && code != Canvas.KEY_NUM2))
		{
			if (gameAction == Canvas.UP && layoutMode != 0)
			{
				// try the previous row first
				next = moveFocus(false, -(columnCount - 1), items);
			}
			else
			{
				next = moveFocus(false, 0, items);
			}
		}
		else
		{
			return false;
		}
		return next != null;
	}

	protected final boolean isGroup(Widget widget)
	{
		return widget instanceof Container;
	}

	public StyleSheet enterItem(int position, Widget item, int direction, StyleSheet style)
	{
		// Records the new focus for painting and later moves, then returns the style the item
		// binds for the direction.
		this.focusIndex = position;
		this.focusItem = item;
		return item.bindStyle(style, direction);
	}
}
