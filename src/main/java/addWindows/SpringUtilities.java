package addWindows;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays out the children of a panel that uses a {@link SpringLayout} as a grid.
 */
public class SpringUtilities {

	/**
	 * Places the first rows * cols children of parent in a grid, in the order they were added, row
	 * by row. Each column is as wide as its widest cell and each row as tall as its tallest. The
	 * grid starts at initialX, initialY with xPad and yPad between the cells, and the parent is
	 * sized to fit it.
	 * @param parent container whose layout is a {@link SpringLayout}
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad) {
		SpringLayout layout = (SpringLayout) parent.getLayout();
		SpringLayout.Constraints parentConstraints = layout.getConstraints(parent);
		//the right and bottom edges of the parent follow the last column and row
		parentConstraints.setConstraint(SpringLayout.EAST, placeLines(parent, cols, rows, initialX, xPad, true));
		parentConstraints.setConstraint(SpringLayout.SOUTH, placeLines(parent, rows, cols, initialY, yPad, false));
	}

	/**
	 * Places the columns (or the rows) of the grid one after another
	 * @param lines number of columns, or of rows
	 * @param cells number of cells in each column, or in each row
	 * @param columns true to place columns along x, false to place rows along y
	 * @return the edge after the last line and its padding
	 */
	private static Spring placeLines(Container parent, int lines, int cells, int start, int pad, boolean columns) {
		SpringLayout layout = (SpringLayout) parent.getLayout();
		Spring edge = Spring.constant(start);
		for (int line = 0; line < lines; line++) {
			//the line is as big as its biggest cell
			Spring size = Spring.constant(0);
			for (int cell = 0; cell < cells; cell++) {
				SpringLayout.Constraints constraints = layout.getConstraints(cellAt(parent, lines, cells, line, cell, columns));
				size = Spring.max(size, columns ? constraints.getWidth() : constraints.getHeight());
			}
			for (int cell = 0; cell < cells; cell++) {
				SpringLayout.Constraints constraints = layout.getConstraints(cellAt(parent, lines, cells, line, cell, columns));
				if (columns) {
					constraints.setX(edge);
					constraints.setWidth(size);
				} else {
					constraints.setY(edge);
					constraints.setHeight(size);
				}
			}
			edge = Spring.sum(edge, Spring.sum(size, Spring.constant(pad)));
		}
		return edge;
	}

	//the child in the given cell of a column (or a row); children are added row by row
	private static Component cellAt(Container parent, int lines, int cells, int line, int cell, boolean columns) {
		return parent.getComponent(columns ? cell * lines + line : line * cells + cell);
	}
}
