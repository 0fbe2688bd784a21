/*
 * Plain holder for one row's title and text, shown as one page by FullPagerAdapter.
 */
package app.database;

import java.io.Serializable;

/**
 * One row of table Vato. Serializable because the list travels to FullActivity as an extra.
 */
public class GalleryItem implements Serializable {
	public String title;
	public String description;
}
