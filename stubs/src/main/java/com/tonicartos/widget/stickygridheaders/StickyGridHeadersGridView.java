/*
 * Stand-in for StickyGridHeadersGridView of the StickyGridHeaders library
 * (com.tonicartos.widget.stickygridheaders). Not the vendor's code: written from this app's
 * caller (PackageChooseFragment).
 * A GridView that, given a StickyGridHeadersSimpleAdapter, starts a new full-width header row
 * wherever the header id changes and pads each group's last row, so every group starts in the
 * first column. With sticky headers on (the default) the header of the group at the top stays
 * pinned while its items scroll under it. Items handle their own clicks; headers take none.
 */
package com.tonicartos.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a StickyGridHeadersSimpleAdapter into a flat list of grid cells: GroupedAdapter walks the
 * source positions, opens a header row (one header cell plus invisible fillers for the other
 * columns) wherever getHeaderId changes, and pads each group's last row with invisible item
 * copies; setNumColumns and source data changes rebuild that list. Only ITEM cells are enabled and
 * map back to source items and ids. After the grid draws, dispatchDraw paints the header of the
 * group holding the first visible cell across the top, reusing one header view until that group
 * changes, unless that cell is a header row fully in view. Other adapters go to GridView
 * unchanged.
 */
public class StickyGridHeadersGridView extends GridView {

    private boolean areHeadersSticky = true;
    private int columns = 1;
    private GroupedAdapter grouped;
    private View pinnedHeader;
    private int pinnedHeaderPosition = -1;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAreHeadersSticky(boolean sticky) {
        areHeadersSticky = sticky;
        invalidate();
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        columns = Math.max(1, numColumns);
        if (grouped != null) {
            grouped.rebuild();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (grouped != null) {
            grouped.detach();
            grouped = null;
        }
        pinnedHeader = null;
        pinnedHeaderPosition = -1;
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            grouped = new GroupedAdapter((StickyGridHeadersSimpleAdapter) adapter);
            super.setAdapter(grouped);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!areHeadersSticky || grouped == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        if (first >= grouped.getCount()) {
            return;
        }
        Cell cell = grouped.cells.get(first);
        // A header row that is fully in view needs no pinned copy.
        if (cell.kind == Cell.HEADER && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        int groupStart = grouped.groupStart(cell.position);
        if (pinnedHeader == null || pinnedHeaderPosition != groupStart) {
            pinnedHeader = grouped.source.getHeaderView(groupStart, pinnedHeader, this);
            pinnedHeaderPosition = groupStart;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, width, pinnedHeader.getMeasuredHeight());
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** One grid cell: a header, a blank beside a header, an item, or a blank ending a group's row. */
    private static final class Cell {
        static final int HEADER = 0;
        static final int HEADER_FILLER = 1;
        static final int ITEM = 2;
        static final int ITEM_FILLER = 3;

        final int kind;
        final int position;

        Cell(int kind, int position) {
            this.kind = kind;
            this.position = position;
        }
    }

    /** A header cell laid out across the whole grid width from the first column. */
    private final class FullWidthCell extends FrameLayout {
        FullWidthCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int gridWidth = StickyGridHeadersGridView.this.getMeasuredWidth()
                    - StickyGridHeadersGridView.this.getPaddingLeft()
                    - StickyGridHeadersGridView.this.getPaddingRight();
            if (gridWidth <= 0) {
                gridWidth = MeasureSpec.getSize(widthMeasureSpec);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Lays the source adapter's items out in groups, each starting on a new row under its header. */
    private final class GroupedAdapter extends BaseAdapter {
        final StickyGridHeadersSimpleAdapter source;
        final List<Cell> cells = new ArrayList<>();
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
            }

            @Override
            public void onInvalidated() {
                cells.clear();
                notifyDataSetInvalidated();
            }
        };

        GroupedAdapter(StickyGridHeadersSimpleAdapter source) {
            this.source = source;
            source.registerDataSetObserver(observer);
            build();
        }

        void detach() {
            source.unregisterDataSetObserver(observer);
        }

        void rebuild() {
            build();
            pinnedHeaderPosition = -1;
            notifyDataSetChanged();
        }

        private void build() {
            cells.clear();
            int inGroup = 0;
            for (int i = 0; i < source.getCount(); i++) {
                if (i == 0 || source.getHeaderId(i) != source.getHeaderId(i - 1)) {
                    padRow(inGroup, i - 1);
                    cells.add(new Cell(Cell.HEADER, i));
                    for (int c = 1; c < columns; c++) {
                        cells.add(new Cell(Cell.HEADER_FILLER, i));
                    }
                    inGroup = 0;
                }
                cells.add(new Cell(Cell.ITEM, i));
                inGroup++;
            }
            padRow(inGroup, source.getCount() - 1);
        }

        private void padRow(int inGroup, int lastPosition) {
            if (inGroup == 0) {
                return;
            }
            for (int c = inGroup % columns; c != 0 && c < columns; c++) {
                cells.add(new Cell(Cell.ITEM_FILLER, lastPosition));
            }
        }

        int groupStart(int position) {
            int start = position;
            while (start > 0 && source.getHeaderId(start - 1) == source.getHeaderId(position)) {
                start--;
            }
            return start;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            Cell cell = cells.get(position);
            return cell.kind == Cell.ITEM ? source.getItem(cell.position) : null;
        }

        @Override
        public long getItemId(int position) {
            Cell cell = cells.get(position);
            return cell.kind == Cell.ITEM ? source.getItemId(cell.position) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            Cell cell = cells.get(position);
            return cell.kind == Cell.ITEM && source.isEnabled(cell.position);
        }

        @Override
        public int getViewTypeCount() {
            return source.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            Cell cell = cells.get(position);
            return cell.kind == Cell.ITEM ? source.getItemViewType(cell.position) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = cells.get(position);
            switch (cell.kind) {
                case Cell.ITEM:
                    return source.getView(cell.position, convertView, parent);
                case Cell.HEADER: {
                    FullWidthCell holder = new FullWidthCell(parent.getContext());
                    holder.addView(source.getHeaderView(cell.position, null, holder));
                    return holder;
                }
                case Cell.HEADER_FILLER: {
                    // An invisible copy keeps the row as tall as the header drawn over it.
                    View blank = source.getHeaderView(cell.position, null, parent);
                    blank.setVisibility(INVISIBLE);
                    return blank;
                }
                default: {
                    View blank = source.getView(cell.position, null, parent);
                    blank.setVisibility(INVISIBLE);
                    return blank;
                }
            }
        }
    }
}
