/*
 * Arranges a container's children in a grid whose columns take the widest and rows the tallest
 * preferred size in them. preferredLayoutSize works out the row and column counts and fills the
 * columnWidths and rowHeights fields. layoutContainer calls it first, then distributeExtraSpace,
 * which may widen those arrays, and then places each child using the constraint string stored for
 * it by addLayoutComponent. Every pass reads the static FlowCounter.count; when it is non-zero,
 * most loops stop after their first iteration. layoutContainer increments it whenever
 * FlowToggle.enabled is set.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

public class FlexibleGridLayout implements LayoutManager 
{
	private boolean justify;
	private int hgap;
	private int vgap;
	private int rows;
	private int cols;
	/**
	 * Row and column counts actually used, derived by preferredLayoutSize; layoutContainer and
	 * distributeExtraSpace rely on the values left from its latest call.
	 */
	private int rowCount;
	private int columnCount;
	private String alignment;
	/**
	 * Per-column and per-row sizes, rebuilt by each preferredLayoutSize call and then grown in
	 * place by distributeExtraSpace.
	 */
	private int columnWidths[];
	private int rowHeights[];
	/**
	 * Parallel vectors: the constraint at index i belongs to the component at index i, so
	 * additions and removals must touch both together.
	 */
	private Vector components;
	private Vector constraints;
	/**
	 * Fifteen-entry constant table built by decode when the class loads; its entries are the
	 * alignment and constraint keys compared with equals below.
	 */
	private static final String[] strings = new String[] {decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

	// XOR-decodes an entry of the constant table with a five-value repeating key
	private static String decode(String encoded) 
	{
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) 
		{
			int key;
			switch (index % 5) 
			{
				case 0:
					key = 29;
					break;
				case 1:
					key = 54;
					break;
				case 2:
					key = 60;
					break;
				case 3:
					key = 7;
					break;
				default:
					key = 108;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// Interning returns the canonical instance of each decoded key; lookups still compare with
		// equals.
		return new String(chars).intern();
	}

	public FlexibleGridLayout(int rows, int cols) 
	{
		// Default gaps are 2 pixels each, without justification, and the alignment key is
		// strings[4].
		this(rows, cols, 2, 2, false, strings[4]);
	}

	public FlexibleGridLayout(int rows, int cols, int hgap, int vgap, boolean justify, String alignment) 
	{
		// Both counts zero would leave nothing to derive the grid from, so a single row is forced;
		// with cols 0 every component then gets its own column.
		if ((rows == 0) && (cols == 0)) 
		{
			rows = 1;
		}
		this.rows = rows;
		this.cols = cols;
		this.hgap = hgap;
		this.vgap = vgap;
		this.justify = justify;
		this.alignment = alignment;

		// initialise vectors that'll hold components and their constraints
		components = new Vector();
		constraints = new Vector();
	}

	public void addLayoutComponent(String name, Component aComp) 
	{
		// A missing name falls back to strings[12], the constraint that fills the whole cell.
		if (name == null) 
		{
			name = strings[12];
		}

		components.addElement(aComp);
		constraints.addElement(name);
	}

	public Dimension preferredLayoutSize(Container container) 
	{
		int flowCount = FlowCounter.count;

		Insets insets = container.getInsets();
		int nWidth = 0;
		int nHeight = 0;
		int nCompCount = container.getComponentCount();
		int nCell = 0;

		// 1: determine number of rows and columns required
		sizing:
		{
			// With rows 0 and cols 3, seven components give rowCount = ceil(7/3) = 3 and
			// columnCount 3. The constructor rules out both counts being zero, so the divisor here
			// is never zero.
			if (rows == 0) 
			{
				// derive number of rows from
				// number of columns and number of components
				rowCount = (int) (Math.ceil((double) nCompCount / cols));
				columnCount = cols;
				if (flowCount == 0)
					break sizing;
				// This toggle runs only when flowCount is non-zero, because the break above is
				// taken otherwise.
				FlowToggle.enabled = !FlowToggle.enabled;
			}
			if (cols == 0) 
			{
				// derive number of columns from
				// number of rows and number of components
				columnCount = (int) (Math.ceil((double) nCompCount / rows));
				rowCount = rows;
				if (flowCount == 0)
					break sizing;
			}
			// Both counts fixed but too small: the rows are kept and the columns grow, e.g. 2x2
			// with five components gives ceil(5/2) = 3 columns.
			if ((rows * cols) < nCompCount) 
			{
				// number of components exceeds number of elements
				// in rows and columns - derive columns from components anyway
				columnCount = (int) (Math.ceil((double) nCompCount / rows));
				rowCount = rows;
				if (flowCount != 0) 
				{
					columnCount = cols;
					rowCount = rows;
				}
			} 
			else 
			{
				columnCount = cols;
				rowCount = rows;
			}
		}

		// 2: initialise arrays that'll hold column widths and row heights
		columnWidths = new int[columnCount];
		int i = 0;
		while (i < columnCount) 
		{
			columnWidths[i] = 0;
			i++;
			if (flowCount != 0)
				break;
		}
		rowHeights = new int[rowCount];
		i = 0;
		while (i < rowCount) 
		{
			rowHeights[i] = 0;
			i++;
			if (flowCount != 0)
				break;
		}

		// 3: determine preferred columnWidths and rowHeights
		i = 0;
		while (i < rowCount) 
		{
			int j = 0;
			while (j < columnCount) 
			{
				// Cells are filled row by row; the first index past the last component ends both
				// the inner and the outer loop.
				nCell = (i * columnCount) + j;
				if ((nCell < nCompCount) || (flowCount != 0)) 
				{
					Component component = container.getComponent(i * columnCount + j);
					Dimension dim = component.getPreferredSize();
					// Each column keeps the largest preferred width seen in it, and each row the
					// largest preferred height.
					if (columnWidths[j] < dim.width) 
					{
						columnWidths[j] = dim.width;
					}
					if (rowHeights[i] < dim.height) 
					{
						rowHeights[i] = dim.height;
					}
					j++;
					if (flowCount != 0)
						break;
				} 
				else
					break;
			}
			if ((nCell < nCompCount) || (flowCount != 0)) 
			{
				i++;
				if (flowCount != 0)
					break;
			} 
			else
				break;
		}

		// 4: sum up columnWidths and rowHeights and add in gaps
		int totalWidth = 0;
		i = 0;
		while (i < columnCount) 
		{
			totalWidth += columnWidths[i];
			i++;
			if (flowCount != 0)
				break;
		}
		int totalHeight = 0;
		int k = 0;
		while (k < rowCount) 
		{
			totalHeight += rowHeights[k];
			k++;
			if (flowCount != 0)
				break;
		}
		// Gaps appear only between cells: columns of 40 and 60 with hgap 2 and zero insets give a
		// width of 102.
		return new Dimension((insets.left + insets.right + totalWidth + ((columnCount - 1) * hgap)),
				(insets.top + insets.bottom + totalHeight + ((rowCount - 1) * vgap)));
	}

	public void layoutContainer(Container parent) 
	{
		int flowCount = FlowCounter.count;
		Insets insets = parent.getInsets();

		// 1: initialise baseline
		int startX = insets.left;
		int startY = insets.top;

		Component component;
		Dimension componentSize;
		String constraint;
		int constraintIndex;

		// 3: organise components based on settings
		int columnOffset;
		int rowOffset;
		int componentCount = parent.getComponentCount();

		// Space inside the insets, compared below with the grid's own preferred size.
		Dimension allocatedSpace = parent.getSize();
		allocatedSpace.width -= (insets.left + insets.right);
		allocatedSpace.height -= (insets.top + insets.bottom);

		// Called first because it recomputes rowCount, columnCount and the size arrays that
		// everything below reads.
		Dimension preferredSize = preferredLayoutSize(parent);
		Dimension actualSpace = new Dimension(preferredSize.width - (insets.left + insets.right),
				preferredSize.height - (insets.top + insets.bottom));

		// 2: distribute extra space
		distributeExtraSpace(parent, actualSpace);

		// The allocated width is used only when justify is set and it is at least the preferred
		// width; otherwise the grid keeps its preferred width.
		int cellWidth = ((actualSpace.width > allocatedSpace.width) || (!justify)) ? actualSpace.width : allocatedSpace.width;
		if (flowCount != 0)
			cellWidth = actualSpace.width;
		int cellHeight = ((actualSpace.height > allocatedSpace.height) || (!justify)) ? actualSpace.height : allocatedSpace.height;
		if (flowCount != 0)
			cellHeight = actualSpace.height;

		// 4: position alignment relative to update container's size
		if (alignment.equals(strings[3])) 
		{
			startX = insets.left + ((allocatedSpace.width - cellWidth) / 2);
			startY = insets.top;
		} 
		else if (alignment.equals(strings[5])) 
		{
			startX = insets.left + ((allocatedSpace.width - cellWidth) / 2);
			startY = allocatedSpace.height - cellHeight - insets.bottom;
		} 
		else if (alignment.equals(strings[8])) 
		{
			startX = allocatedSpace.width - cellWidth - insets.right;
			startY = insets.top + ((allocatedSpace.height - cellHeight) / 2);
		} 
		else if (alignment.equals(strings[9])) 
		{
			startX = insets.left;
			startY = insets.top + ((allocatedSpace.height - cellHeight) / 2);
		} 
		else if (alignment.equals(strings[13])) 
		{
			startX = allocatedSpace.width - cellWidth - insets.right;
			startY = insets.top;
		} 
		else if (alignment.equals(strings[10])) 
		{
			startX = insets.left;
			startY = insets.top;
		} 
		else if (alignment.equals(strings[11])) 
		{
			startX = allocatedSpace.width - cellWidth - insets.right;
			startY = allocatedSpace.height - cellHeight - insets.bottom;
		} 
		else if (alignment.equals(strings[0])) 
		{
			startX = insets.left;
			startY = allocatedSpace.height - cellHeight - insets.bottom;
		} 
		else 
		{
			startX = insets.left + ((allocatedSpace.width - cellWidth) / 2);
			startY = insets.top + ((allocatedSpace.height - cellHeight) / 2);
		}
		if (flowCount != 0) 
		{
			startX = insets.left + ((allocatedSpace.width - cellWidth) / 2);
			startY = insets.top + ((allocatedSpace.height - cellHeight) / 2);
		}

		int lastCellNumber = 0;
		rowOffset = 0;
		while (rowOffset < rowCount) 
		{
			int cellX = startX;
			int rowHeight = rowHeights[rowOffset];
			columnOffset = 0;
			while (columnOffset < columnCount) 
			{
				int columnWidth = columnWidths[columnOffset];
				lastCellNumber = (rowOffset * columnCount) + columnOffset;
				if ((lastCellNumber < componentCount) || (flowCount != 0)) 
				{
					component = parent.getComponent(lastCellNumber);
					componentSize = component.getPreferredSize();
					// The constraint is found by identity in the components vector; children never
					// passed to addLayoutComponent get the full-cell constraint strings[12].
					constraintIndex = components.indexOf(component);
					if (constraintIndex != -1) 
					{
						constraint = (String) constraints.elementAt(constraintIndex);
						if (flowCount != 0)
							constraint = strings[12];
					} 
					else 
					{
						constraint = strings[12];
					}

					// Each key sizes the child either to its preferred size or stretched to the
					// cell's width or height, and anchors it to a side, corner or centre of the
					// cell.
					if (constraint.equals(strings[12])) 
					{
						component.setBounds(cellX, startY, columnWidth, rowHeight);
						if (flowCount != 0)
							component.setBounds((cellX + ((columnWidth - componentSize.width) / 2)), startY, componentSize.width, rowHeight);
					} 
					else if (constraint.equals(strings[4])) 
					{
						component.setBounds((cellX + ((columnWidth - componentSize.width) / 2)),
								(startY + ((rowHeight - componentSize.height) / 2)), componentSize.width, componentSize.height);
					} 
					else if (constraint.equals(strings[3])) 
					{
						component.setBounds((cellX + ((columnWidth - componentSize.width) / 2)), startY, componentSize.width,
								componentSize.height);
					} 
					else if (constraint.equals(strings[5])) 
					{
						component.setBounds((cellX + ((columnWidth - componentSize.width) / 2)), (startY + rowHeight
								- componentSize.height), componentSize.width, componentSize.height);
					} 
					else if (constraint.equals(strings[8])) 
					{
						component.setBounds(cellX + columnWidth - componentSize.width, (startY + ((rowHeight - componentSize.height) / 2)),
								componentSize.width, componentSize.height);
					} 
					else if (constraint.equals(strings[9])) 
					{
						component.setBounds(cellX, (startY + ((rowHeight - componentSize.height) / 2)), componentSize.width, componentSize.height);
					} 
					else if (constraint.equals(strings[13])) 
					{
						component.setBounds((cellX + columnWidth - componentSize.width), startY, componentSize.width,
								componentSize.height);
					} 
					else if (constraint.equals(strings[10])) 
					{
						component.setBounds(cellX, startY, componentSize.width, componentSize.height);
					} 
					else if (constraint.equals(strings[11])) 
					{
						component.setBounds((cellX + columnWidth - componentSize.width), (startY + rowHeight - componentSize.height), componentSize.width,
								componentSize.height);
					} 
					else if (constraint.equals(strings[0])) 
					{
						component.setBounds(cellX, (startY + rowHeight - componentSize.height), componentSize.width, componentSize.height);
					} 
					else if (constraint.equals(strings[7])) 
					{
						component.setBounds(cellX, startY, columnWidth, componentSize.height);
					} 
					else if (constraint.equals(strings[6])) 
					{
						component.setBounds(cellX, (startY + rowHeight - componentSize.height), columnWidth, componentSize.height);
					} 
					else if (constraint.equals(strings[2])) 
					{
						component.setBounds(cellX, (startY + ((rowHeight - componentSize.height) / 2)), columnWidth, componentSize.height);
					} 
					else if (constraint.equals(strings[1])) 
					{
						component.setBounds(cellX + columnWidth - componentSize.width, startY, componentSize.width, rowHeight);
					} 
					else if (constraint.equals(strings[14])) 
					{
						component.setBounds(cellX, startY, componentSize.width, rowHeight);
						if (flowCount != 0)
							component.setBounds((cellX + ((columnWidth - componentSize.width) / 2)), startY, componentSize.width, rowHeight);
					} 
					else 
					{
						// Any other key centres the child horizontally and stretches it to the
						// row's height.
						component.setBounds((cellX + ((columnWidth - componentSize.width) / 2)), startY, componentSize.width, rowHeight);
					}

					// Advances to the next cell; startY moves down by the row's height plus vgap
					// once a row finishes.
					cellX += (columnWidth + hgap);
					columnOffset++;
					if (flowCount != 0)
						break;
				} 
				else
					break;
			}
			if ((lastCellNumber < componentCount) || (flowCount != 0)) 
			{
				startY += (rowHeight + vgap);
				rowOffset++;
				if (flowCount != 0)
					break;
			} 
			else
				break;
		}
		// FlowCounter.count is static, so this increment changes the behaviour of every instance
		// on its next pass.
		if (FlowToggle.enabled) 
		{
			flowCount++;
			FlowCounter.count = flowCount;
		}
	}

	private void distributeExtraSpace(Container parent, Dimension actualSize) 
	{
		int flowCount = FlowCounter.count;
		Insets insets = parent.getInsets();
		int extraWidth;
		int extraHeight;
		int column;
		int row;

		Dimension allocatedSpace = new Dimension(parent.getSize().width - insets.left - insets.right, parent.getSize().height - insets.top - insets.bottom);

		int allocatedWidth = allocatedSpace.width;
		int allocatedHeight = allocatedSpace.height;
		int actualWidth = actualSize.width;
		int actualHeight = actualSize.height;

		// Gaps are removed from both totals so that only cell space is compared; the surplus is
		// what the cells can absorb.
		int computedAllocatedWidth = allocatedWidth - ((columnCount - 1) * hgap);
		int computedAllocatedHeight = allocatedHeight - ((rowCount - 1) * vgap);
		int computedActualWidth = actualWidth - ((columnCount - 1) * hgap);
		int computedActualHeight = actualHeight - ((rowCount - 1) * vgap);

		// Without justification the arrays stay at their preferred sizes.
		if (!justify) 
		{
			return;
		}

		// 1: establish extra space available for column widths
		if (computedAllocatedWidth > computedActualWidth) 
		{
			extraWidth = computedAllocatedWidth - computedActualWidth;
			// hand out the surplus one pixel at a time, column by column
			widening:
			while ((extraWidth > 0) && (columnCount > 0)) 
			{
				column = 0;
				do 
				{
					if (column >= columnCount)
						continue widening;
					columnWidths[column]++;
					if (((--extraWidth) <= 0) && (flowCount == 0))
						continue widening;
					column++;
				} while (flowCount == 0);
				// Reached only when flowCount is non-zero, after a single column has been widened.
				break;
			}
		}

		// 2: establish extra space available for row heights
		if (computedAllocatedHeight > computedActualHeight) 
		{
			extraHeight = computedAllocatedHeight - computedActualHeight;
			// hand out the surplus one pixel at a time, row by row
			heightening:
			while ((extraHeight > 0) && (rowCount > 0)) 
			{
				row = 0;
				do 
				{
					if (row >= rowCount)
						continue heightening;
					rowHeights[row]++;
					if (((--extraHeight) <= 0) && (flowCount == 0))
						continue heightening;
					row++;
				} while (flowCount == 0);
				return;
			}
		}
	}

	public Dimension minimumLayoutSize(Container parent) 
	{
		return preferredLayoutSize(parent);
	}

	/**
	 * Removing the same index from both vectors keeps each constraint matched to its component; an
	 * unknown component is ignored.
	 */
	public void removeLayoutComponent(Component comp) 
	{
		int componentOffset = components.indexOf(comp);

		if (componentOffset != -1) 
		{
			components.removeElementAt(componentOffset);
			constraints.removeElementAt(componentOffset);
		}
	}

}
