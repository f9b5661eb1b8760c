/*
 * Base class for one node of an SVG element tree that is drawn on an Android canvas, hit-tested,
 * selected and moved on an annotated page. It keeps stroke and fill settings (set directly or read
 * from a parsed style sheet), a path with its bounds, child elements, extra attributes, and
 * signing state. After parsing, finishParser builds the path through the overridable generatePath.
 * Bounds, hit tests and redraw rectangles are then derived from that path. Children link back
 * through their parent for unique ids and the cache flag, and the AnnotationDataMgr singleton
 * supplies the drawable area and the signing stage.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.ModelCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Most geometry hooks here (translate, rotate, generatePath, draw, getHandles) do nothing and are
 * meant to be overridden. The base class supplies the shared state and the logic built on those
 * hooks.
 */
public abstract class SvgElement extends PageSVGElement implements Serializable {
    /**
     * Carries one tap through onEvent: the caller fills svgIdentify and view, and onEvent records
     * which element received the event and which element handled it.
     */
    public static class SVGEvent {
        public enum SVGEventType {
            SVG_EVENT_TYPE_TAP,
        }

        public SVGEventType eventType;
        public PointF       location;
        public SvgElement   sourceSvg;
        public SvgElement   handledSvg;
        public boolean      handled;
        public View         view;
        public String       svgIdentify; //id
        /**
         * Factory for a tap event with nothing handled yet; location is not set here, so callers
         * must assign it if they need it.
         */
        public static SVGEvent event() {
            final SVGEvent event = new SVGEvent();
            event.eventType = SVGEventType.SVG_EVENT_TYPE_TAP;
            event.handled = false;
            event.handledSvg = null;
            event.sourceSvg = null;
            event.view = null;
            event.svgIdentify = null;
            return event;
        }

    }

    /**
     * isHidden comes from the superclass, so an element is drawable only when it is neither hidden
     * nor marked deleted.
     */
    public boolean canDraw() {
        return !isHidden() && !deleted;
    }

    /**
     * After the superclass clone, copyWithElement overwrites the fields from this instance, so the
     * clone gets fresh child and attribute containers instead of the shallow ones.
     */
    public Object clone() throws CloneNotSupportedException {
        final SvgElement element = (SvgElement)super.clone();
        if (element != null) {
            element.copyWithElement(this);
        }
        return element;
    }

    /**
     * Returns null instead of throwing when cloning is refused, so callers must check the result.
     */
    public SvgElement cloneElement() {
        try {
            return (SvgElement)clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }


    /**
     * The style sheet, bounding rect and path are assigned by reference and stay shared with the
     * source. Children are cloned one by one into a new list, and otherAttributes gets a new map
     * with the same entries.
     */
    public void copyWithElement(SvgElement from) {
        super.copyWithElement(from);

        svgIdentify = from.svgIdentify;
        uniqueId = from.uniqueId;

        styles = from.styles;
        boundingRect = from.boundingRect;

        strokeColor = from.strokeColor;
        strokeAlpha = from.strokeAlpha;
        strokeCap = from.strokeCap;
        strokeWidth = from.strokeWidth;

        fillColor = from.fillColor;

        path = from.path;

        deleted = from.deleted;

        if (from.childrens != null) {
            this.childrens = new ArrayList<>();
            for (SvgElement element : (List<SvgElement>) from.childrens) {
                final SvgElement cloned = element.cloneElement();
                // Each cloned child is re-parented to this copy, which requires this element to be
                // an SvgGroupElement whenever the source has children.
                cloned.setParent((SvgGroupElement) this);
                this.childrens.add(cloned);
            }
        }

        if (from.otherAttributes != null) {
            this.otherAttributes = new HashMap<>(from.otherAttributes);
        } else {
            this.otherAttributes = null;
        }

        this.cacheLargeResourceForRedraw = from.cacheLargeResourceForRedraw;

        // The sign element is cloned separately; if its clone is refused, mSvgSignElement keeps
        // whatever the superclass clone left in it.
        if (from.mSvgSignElement != null) {
            try {
                this.mSvgSignElement = (SvgSignElement) from.mSvgSignElement.clone();
            } catch (CloneNotSupportedException e) {
            }
        }
    }

    /*
     * style sheet of a svg element, parsed from a style string
     * of "name:value" or "name=value" pairs separated by ";"
     */
    public static class StyleSheet implements Serializable {
        public HashMap attributes;
        /**
         * Converts an ARGB int to an SVG rgb() string and drops alpha, e.g. 0x80FF8000 becomes
         * "rgb(255,128,0)". A null color yields black.
         */
        public static String color2SVGColor(Integer color) {
            if (color == null) {
                return "rgb(0,0,0)";
            }

            final int r = Color.red(color);
            final int g = Color.green(color);
            final int b = Color.blue(color);
            return String.format(Locale.US, "rgb(%d,%d,%d)", r, g, b);
        }
        /**
         * Each ";"-separated entry is split on ":" first, then on "=" if that did not give exactly
         * two parts. So "fill:#fff;stroke=rgb(0,0,0)" gives two entries, while an entry such as
         * "a:b:c" or an empty string is dropped. A repeated name keeps its last value, and a null
         * style leaves the map empty.
         */
        private StyleSheet(String stylesheet) {
            attributes = new HashMap();
            if (stylesheet == null) {
                return;
            }

            final String[] array = stylesheet.split(";");
            for(final String attribute : array) {
                String[] descriptions = attribute.split(":");
                if (descriptions.length == 2) {
                    final String name = descriptions[0].trim();
                    final String value = descriptions[1].trim();
                    attributes.put(name, value);
                } else {
                    descriptions = attribute.split("=");
                    if (descriptions.length == 2) {
                        final String name = descriptions[0].trim();
                        final String value = descriptions[1].trim();
                        attributes.put(name, value);
                    }
                }
            }
        }

        /**
         * An explicit alpha byte is kept as given, but a zero alpha byte is treated as "no alpha"
         * and becomes 0xFF. A fully transparent color therefore cannot come out of the "#" or
         * "rgb(" branches.
         */
        private Integer ensureOpaque(int color) {
            // full alpha only when the color carries no alpha
            if ((color & 0xff000000) == 0) {
                color |= 0xff000000;
            }
            return color;
        }
        /**
         * Returns null for a missing name or any value it cannot parse, so callers can fall back.
         * Accepted forms are "#hex", "rgb(r,g,b)" and "rgba(r,g,b,a)", with decimal components.
         */
        public Integer getColor(String name) {
            final String description = (String)attributes.get(name);

            // null too
            if (description == null) {
                return null;
            }

            // #rrggbb
            if (description.startsWith("#")) {
                try {
                    // "#ff0000" parses to 0xFF0000 and is made opaque as 0xFFFF0000, whereas
                    // "#7fff0000" keeps its 0x7F alpha. Eight hex digits with a top digit of 8 or
                    // more exceed int range and return null.
                    String hex = description.substring(1);
                    if (hex.length() == 3) {
                        hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1)
                                + hex.charAt(2) + hex.charAt(2);
                    }
                    Integer color = Integer.parseInt(hex, 16);
                    color = ensureOpaque(color);
                    return color;
                } catch (NumberFormatException e) {
                    return null;
                }
            }

            // rgb
            if (description.startsWith("rgb(")) {
                String rgb = description.substring(4);
                // Removing ")" and whitespace lets "rgb( 255, 0 ,0 )" split into exactly three
                // numbers.
                rgb = rgb.replace(")", "").replace(" ", "").replace("\t", "").replace("\n", "");
                try {
                    final String[] rgbComps = rgb.split(",");
                    if (rgbComps.length != 3) {
                        return null;
                    }
                    final int r = Integer.parseInt(rgbComps[0],10);
                    final int g = Integer.parseInt(rgbComps[1],10);
                    final int b = Integer.parseInt(rgbComps[2],10);
                    // With rgb(255,0,0) this gives 255<<16 = 0xFF0000, which ensureOpaque turns
                    // into 0xFFFF0000. Components are shifted as given, without clamping to
                    // 0..255.
                    final Integer color = r << 16 |  g << 8 | b;
                    return ensureOpaque(color);
                } catch (NumberFormatException e) {
                    return null;
                }
            }

            // rgba
            if (description.startsWith("rgba(")) {
                String rgba = description.substring(5);
                rgba = rgba.replace(")", "").replace(" ", "").replace("\t", "").replace("\n", "");
                try {
                    final String[] rgbComps = rgba.split(",");
                    if (rgbComps.length != 4) {
                        return null;
                    }
                    final int r = Integer.parseInt(rgbComps[0],10);
                    final int g = Integer.parseInt(rgbComps[1],10);
                    final int b = Integer.parseInt(rgbComps[2],10);
                    final int a = Integer.parseInt(rgbComps[3],10);
                    // Unlike the other branches, alpha here comes only from the fourth component
                    // and is not forced opaque. For example, rgba(0,0,255,128) gives 0x800000FF.
                    return a << 24 | r << 16 |  g << 8 | b;
                } catch (NumberFormatException e) {
                    return null;
                }
            }

            return null;
        }

        public String getStyle(String name) {
            return (String)attributes.get(name);
        }
    }

    /**
     * Default stroke width in canvas units. scale multiplies it, and getBounds widens bounds by it
     * when a stroke color exists.
     */
    private float strokeWidth            = 2;
    /**
     * Applied by getStrokePaint after the color, so it replaces any alpha carried by the stroke
     * color.
     */
    private Integer strokeAlpha           = 0xFF; /* [0, 0xFF]*/
    private Integer strokeColor           = null;
    private Paint.Cap strokeCap          = Paint.Cap.ROUND;


    private Integer fillColor             = null;
    private String  svgIdentify;      //from id="" in svg
    private String  uniqueId;
    /**
     * Last factor passed to scale; it sizes the selection handles and the redraw margin.
     */
    private float scaleFactor = 1;

    private StyleSheet styles;

    private RectF boundingRect;
    public Path path                      = null;
    private boolean deleted               = false;

    public Map<String, String> otherAttributes = null;

    /* parent */
    private SvgGroupElement parent        = null;
    private Boolean cacheLargeResourceForRedraw = false;

    /**
     * Raw list of SvgElement children; it stays null for leaf elements, and every recursive method
     * here checks for null before iterating.
     */
    private List childrens                = null;

    public ModelCallback mModelCallback;

    public enum Type {
        svgGroup,
        svgPath,
        svgRect,
        svgCircle,
        svgEllipse,
        svgLine,
        svgPolyline,
        svgPolygon,
        svgText,
        svgImage,
        svgAudio
    }
    /**
     * Returns svgPath unless a subclass overrides it; toString uses the result.
     */
    public Type getType() {
        return Type.svgPath;
    }
    public abstract ShapeDrawStyle getShapeDrawStyle();


    /*
 * override me
 */
    public boolean isValid() {
        return true;
    }


    /*
     * set bounding rect
     */
    public void setBoundingRect(RectF rect) {
        this.boundingRect = rect;
    }


    /**
     * Returns a copy, so callers cannot change the stored rect through it.
     */
    public RectF getBoundingRect() {
        return new RectF(this.boundingRect);
    }

    /*
     * load the resources of the children
     */
    public boolean loadResources(BinderPageElement memoryCache) {
        boolean started = false;
        if (childrens != null && childrens.size() > 0) {
            final Iterator<SvgElement> i = childrens.iterator();
            while (i.hasNext()) {
                final SvgElement element = i.next();
                if (element.loadResources(memoryCache)) {
                    started = true;
                }
            }
        }

        return started;
    }
    /**
     * Counter of children that have finished async loading; it is reset at the start of each
     * callback-based load and exposed through the static helpers below.
     */
    private int loadedCount;
    /**
     * The outer callback fires exactly when the number of completed children equals the list size.
     * It fires at once when there are no children. A child error is passed on to the outer
     * callback's onError.
     */
    public void loadResources(final Interactor.Callback<Void> callback){
        if (childrens !=null && childrens.size()>0){
            loadedCount=0;
            final Iterator<SvgElement> i = childrens.iterator();
            while (i.hasNext()){
                final SvgElement element = i.next();
                element.loadResources(new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void v) {
                        loadedCount++;
                        if(loadedCount == childrens.size()){
                            callback.onCompleted(null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        callback.onError(errorCode, errorMessage);
                    }
                });
            }
        }else {
            callback.onCompleted(null);
        }
    }

    /**
     * Pushes the same callback down the whole subtree, so all descendants report to one model.
     */
    public void setModelCallback(ModelCallback modelCallback) {
        this.mModelCallback = modelCallback;
        if (childrens != null) {
            for (SvgElement element : (List<SvgElement>) childrens) {
                element.setModelCallback(modelCallback);
            }
        }
    }

    public void setParent(SvgGroupElement parent) {
        this.parent = parent;
    }
    public SvgGroupElement getParent() {
        return this.parent;
    }


    public void translate(float offsetX, float offsetY, boolean noAnimation) {
        translate(offsetX, offsetY);
    }

    /**
     * Moves the element, then undoes the move if its stroked bounds leave the drawable area. This
     * assumes translate is exactly reversible.
     */
    public void translateWithLimit(float offsetX, float offsetY) {
        translate(offsetX, offsetY);
        if (!isInCanvas()) {
            translate(-offsetX, -offsetY);
        }

    }



    /*
    * override me
    */
    public void translate(float offsetX, float offsetY) {
    }


    /*
    * override me
    */
    public void scale(float factor) {
        this.scaleFactor = factor;
        this.strokeWidth *= factor;
    }


    /*
    * scale with fixed center
    * suggest to override me
    */
    public void scaleWithFixedCenter(float factor) {
    }


   /*
    * rotate
    */
    public void rotate(int alpha) {
    }


    /*
     * override me
     */
    public void generatePath() {

    }




    /*
     * override me
     */
    public String svgAttributes() {
        return "";
    }


   /*
    * generate tag
    */
    public String tagGenerate() {
        return "";
    }


    /*
     * resize, user can resize an element by dragging the handlers
     */
    public List<PointF> getHandles() {
        return null;
    }
    public void moveHandle(float offsetX, float offsetY) {

    }


    public void setOtherAttributes(Map<String, String> others) {
        otherAttributes = others;
    }
    public String otherSVGAttributeString() {
        return "";
    }
    public Map<String, String> getOtherAttributes() {
        return this.otherAttributes;
    }


    /* get */
    public RectF getBounds() {
        if (this.path == null) {
            generatePath();
        }

        final RectF rectf = new RectF();
        if (this.path != null) {
            this.path.computeBounds(rectf, true);
        }

        if (this.getStrokeColor() != null) {
            rectf.inset(-strokeWidth, -strokeWidth);
        }

        return rectf;
    }

    public PointF mSelectedHandle;

    /**
     * Hit radius is 2 × mSelectOuterCircleR, i.e. 32 units, and is not multiplied by scaleFactor.
     * The first handle within that distance is stored in mSelectedHandle.
     */
    public boolean testPointInHandles(final PointF poin) {
        final List<PointF> handles = getHandles();
        if (handles != null) {
            Iterator iterator = handles.iterator();
            while (iterator.hasNext()) {
                PointF point = (PointF)iterator.next();
                if (distance(poin, point) <= mSelectOuterCircleR*2) {
                    mSelectedHandle = point;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Tests against the stroke-widened bounds rectangle, not the path outline, so points in the
     * empty corners of a curve also count.
     */
    public boolean testPointInPath(float x, float y) {
        return getBounds().contains(x, y);
    }
    /* get */
    public Rect getBoundsForRedraw() {
        final Rect rect = new Rect();
        getBounds().roundOut(rect);

        //把selectPoint的区域包括进去
        final int inset = (int) Math.round(mSelectOuterCircleR*scaleFactor) + 1;  // +1 圆要完全包括进去
        rect.left -= inset;
        rect.top -= inset;
        rect.right += inset;
        rect.bottom += inset;

        return rect;
    }

    /**
     * Attaching a page element also starts resource loading for group elements through the
     * memory-cache overload.
     */
    public void setPageElement(BinderPageElement pageElement) {
        super.setPageElement(pageElement);
        if (this.childrens != null) {
            loadResources(pageElement);
        }
    }
    public void dragAdjustByOffset(RectF bounds,
                                   float offsetX,
                                   float offsetY,
                                   DetailTouchPhase phase) {
    }




    /*
     * path setter who will set the bounding rect automatically
     */
    public void setPath(Path path) {
        this.path = path;
        if (path != null) {
            if (this.boundingRect == null) {
                this.boundingRect = new RectF();
            }
            this.boundingRect.set(this.getBounds());
        } else if (this.boundingRect != null) {
            this.boundingRect.setEmpty();
        }
    }

    /*
     * getter
     */
    public Path getPath() {
        return this.path;
    }


    /*
     * getter and setter
     */
    public void setId(String id) {
        this.svgIdentify = id;
    }
    public String getId() {
        return this.svgIdentify;
    }


    /*
     * setter and getter
     */
    public void setUniqueId(String id) {
        this.uniqueId = id;
    }
    /**
     * Walks up the parent chain until an ancestor has an id, so children without their own id
     * report the nearest ancestor's id.
     */
    public String getUniqueId() {
        if (this.uniqueId == null && this.getParent() != null) {
            return this.getParent().getUniqueId();
        }
        return this.uniqueId;
    }


    /*
     * setter and getter
     */
    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }
    public float getStrokeWidth() {
        return this.strokeWidth;
    }


    /*
     * setter and getter
     */
    public void setStrokeAlpha(Integer alpha) {
        this.strokeAlpha = alpha;
    }
    public Integer getStrokeAlpha() {
        return this.strokeAlpha;
    }




    /*
    * setter and getter
    */
    public void setStrokeColor(Integer strokeColor) {
        this.strokeColor = strokeColor;
    }
    /**
     * A color set on the element takes precedence over the style sheet's "stroke" entry. Null
     * means the element is not stroked.
     */
    public Integer getStrokeColor() {
        if (this.strokeColor != null) {
            return this.strokeColor;
        } else if (this.styles != null) {
            /* strokeColor set on the element overrides the one in the style sheet */
            return this.styles.getColor("stroke");
        }

        return null;
    }


    /*
    * setter and getter
    */
    public void setStrokeCap(Paint.Cap cap) {
        this.strokeCap = cap;
    }
    public Paint.Cap getStrokeCap() {
        return this.strokeCap;
    }


    /*
     * setter and getter
     */
    public void setFillColor(Integer color) {
        this.fillColor = color;
    }
    /**
     * A color set on the element takes precedence over the style sheet's "fill" entry. Null means
     * the element is not filled.
     */
    public Integer getFillColor() {
        if (this.fillColor != null) {
            return this.fillColor;
        } else if (this.styles != null) {
            /* fillColor set on the element overrides the one in the style sheet */
            return this.styles.getColor("fill");
        }

        return null;
    }

    /*
     * getter and setter
     * we need to tell if an object is deleted
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
    public boolean deleted() {
        return (boolean)this.deleted;
    }



    /*
    * getter
    * override me
    */
    public int getElementType() {
        return 0;
    }


    /**
     * Replaces the whole style sheet; a null string gives an empty sheet rather than a null one.
     */
    public void setStyle(String style) {
        this.styles = new StyleSheet(style);
    }
    public StyleSheet getStyles() {
        return this.styles;
    }

    /**
     * Looks for an attribute whose value equals "<id>.click" in any letter case. For example,
     * svgIdentify "btn" matches the value "BTN.Click". This element is searched first, then its
     * direct children in list order. The matching attribute's name is handed to the owning
     * element's handleClickAttribute. If several attributes match, map iteration order decides
     * which one wins.
     */
    public boolean onEvent(SVGEvent event) {
        if (event == null || event.svgIdentify == null) {
            return false;
        }

        // Set as soon as an identifier is present, even if no handler is found.
        event.sourceSvg = this;

        final String attributeToCheck = String.format(Locale.US, "%s.click", event.svgIdentify);
        String attributeFound = null;
        SvgElement elementFound = this;

        if (this.otherAttributes != null && this.otherAttributes.size() > 0) {
            Iterator iterator = this.otherAttributes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                String name = (String)entry.getKey();
                String value = (String)entry.getValue();
                if (value.equalsIgnoreCase(attributeToCheck)) {
                    attributeFound = name;
                    elementFound = this;
                    break;
                }
            }
        }

        // not found on this element, look at the children
        if (attributeFound == null && this.childrens != null) {
            // Only direct children are searched; grandchildren are not reached from here.
            for(Object children : this.childrens) {
                final Map<String, String> childAttributes = ((SvgElement)children).getOtherAttributes();
                if (childAttributes == null) {
                    continue;
                }
                Iterator iterator;
                Map.Entry entry;
                iterator = childAttributes.entrySet().iterator();
                while (iterator.hasNext()) {
                    entry = (Map.Entry)iterator.next();
                    final String name = (String)entry.getKey();
                    final String value = (String)entry.getValue();
                    if (value.equalsIgnoreCase(attributeToCheck)) {
                        attributeFound = name;
                        elementFound = (SvgElement)children;
                        break;
                    }
                }
                if (attributeFound != null) {
                    break;
                }
                elementFound = null;
            }

        }


        if (attributeFound != null) {
            event.handledSvg = elementFound;
            elementFound.handleClickAttribute(attributeFound, event.view);
            return true;
        }

        return false;
    }


    /*
     * override me
     */
    public void handleClickAttribute(String attributeName, View view) {
    }



    /*
    * getter
    */
    public List<SvgElement> getChildrens() {
        return childrens;
    }

    public void setChildens(ArrayList<SvgElement> childrens) {
        this.childrens = childrens;
    }

    /*
    * getter and setter
    */
    public void setCacheLargeResourceForRedraw(boolean cache) {
        this.cacheLargeResourceForRedraw = cache;

        if (this.getChildrens() != null) {
            for (SvgElement element : (List<SvgElement>) this.childrens) {
                element.setCacheLargeResourceForRedraw(cache);
            }

        }

    }
    /**
     * True if this element or any ancestor has the flag set, so setting it on a group covers all
     * descendants.
     */
    public Boolean getCacheLargeResourceForRedraw() {
        if (this.getParent() != null) {
            return this.cacheLargeResourceForRedraw || this.getParent().getCacheLargeResourceForRedraw();
        }

        return this.cacheLargeResourceForRedraw;
    }


    /*
     * finish parser
     */
    public void finishParser() {
        generatePath();
    }


    /*
     * draw
     */
    public void draw(Canvas canvas) {
    }

    /*
     * draw with select points
     */
    public void drawSelected(Canvas canvas) {
        // Handles are drawn after the element so they appear on top of it.
        this.draw(canvas);
        //draw selected point
        drawSelectPoint(canvas);
    }
    private static int selectStrokeWidth = 2;
    private static int selectHandleRadius = 10;
    /**
     * Public and static, so changing it resizes the handles and redraw margins of every element at
     * once.
     */
    public static int mSelectOuterCircleR = 16;
    private Paint selectPaint = new Paint();
    /**
     * For each handle it draws a blue ring of radius 16×scale, a white disc of radius 14×scale,
     * then a blue dot of radius 10×scale. The dot is drawn last so it sits on the white disc.
     */
    public void drawSelectPoint(Canvas canvas) {
        List<PointF> selectPoints = this.getHandles();
        if (selectPoints != null) {
            final Iterator iterator = selectPoints.iterator();
            while (iterator.hasNext()) {
                PointF p = (PointF) iterator.next();
                selectPaint.setAntiAlias(true);
                selectPaint.setStyle(Paint.Style.STROKE);
                selectPaint.setColor(Color.BLUE);
                selectPaint.setAlpha(200);
                selectPaint.setStrokeWidth(selectStrokeWidth * this.scaleFactor);
                canvas.drawCircle(p.x, p.y, mSelectOuterCircleR * this.scaleFactor, selectPaint);

                selectPaint.setStyle(Paint.Style.FILL);
                selectPaint.setColor(Color.WHITE);
                canvas.drawCircle(p.x, p.y, (mSelectOuterCircleR - selectStrokeWidth) * this.scaleFactor, selectPaint);

                selectPaint.setStyle(Paint.Style.FILL);
                selectPaint.setColor(Color.BLUE);
                canvas.drawCircle(p.x, p.y, selectHandleRadius * this.scaleFactor, selectPaint);

            }
        }
    }
    /*
     * create stroke paint
     */
    public Paint getStrokePaint() {
        Integer strokeColor  = this.getStrokeColor();

        if (strokeColor != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(this.strokeWidth);
            paint.setAlpha(strokeAlpha);
            paint.setStrokeCap(strokeCap);
            return paint;
        }

        return null;
    }

    /**
     * Returns null when there is no fill color; the color's own alpha is kept.
     */
    public Paint createFillPaint() {
        Integer fillColor = this.getFillColor();
        if (fillColor != null) {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            return paint;
        }
        return null;
    }

    public Paint mBackgroundPaint;
    public Paint mOutboxPaint;

    /**
     * Created once per element and reused, so changes a caller makes to the returned paint persist
     * across calls.
     */
    public Paint getBackgroundPaint() {
        if (mBackgroundPaint == null) {
            mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBackgroundPaint.setStyle(Paint.Style.FILL);
            mBackgroundPaint.setColor(Color.GRAY);
            mBackgroundPaint.setAlpha(127);
        }

        return mBackgroundPaint;
    }

    /**
     * Lazily created cyan fill paint, cached per element like the background paint.
     */
    public Paint getOutboxPaint() {
        if (mOutboxPaint == null) {
            mOutboxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mOutboxPaint.setStyle(Paint.Style.FILL);
            mOutboxPaint.setColor(Color.CYAN);
        }

        return mOutboxPaint;
    }

    public String mPlaceHolder;
    public String mPlaceHolderFontSize;

    /******** Signing related ******/
    public Paint mSignPaint = new Paint();
    public int mSignStatus = -1; // -1: no sign status
    /**
     * Static access to another element's load counter, used alongside getChildrensList when
     * loading is driven outside this class.
     */
    public static int getLoadedCount(SvgElement element) {
        return element.loadedCount;
    }

    /**
     * Post-increment, so it returns the value before the increment; a count of 2 returns 2 and
     * leaves 3.
     */
    public static int incrementLoadedCount(SvgElement element) {
        return element.loadedCount++;
    }

    /**
     * Returns the live child list, not a copy, and null for leaf elements.
     */
    public static List getChildrensList(SvgElement mSvgElement) {
        return mSvgElement.childrens;
    }

    public interface SignStatus {
        int INVALID = 0;
        int PENDING = 1;
        int COMPLETED = 2;
    }

    /*
     * get sign status, can be -1 (none), SignStatus.INVALID, SignStatus.PENDING, SignStatus.COMPLETED
     */
    public int getSignStatus() {
        return mSignStatus;
    }

    public void setSignStatus(int signStatus) {
        this.mSignStatus = signStatus;
    }

    public SvgSignElement mSvgSignElement;
    public SvgSignElement getSvgSignElement() {
        return mSvgSignElement;
    }

    public boolean isLocalSigned() {
        return false;
    }

    /**
     * Sign stage 1: active when no signee is recorded for the assignee, otherwise only when the
     * current assignee equals that signee. Stage 3: never active. Stage 2: active only when a
     * current signee exists and equals the assignee's signee. Any other stage: always active.
     */
    public boolean isActive(String assignee) {
        if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
            final UserObject currentSignee = AnnotationDataMgr.getInstance().getAssignee();
            final UserObject objectSignee = AnnotationDataMgr.getInstance().getSignee(assignee);
            if (objectSignee == null) {
                return true;
            } else if (currentSignee != null) {
                return currentSignee.equals(objectSignee);
            } else {
                return false;
            }
        } else if (AnnotationDataMgr.getInstance().getSignStage() == 3){
            return false;
        } else if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
            if (AnnotationDataMgr.getInstance().getCurrentSignee() == null) {
                return false;
            }
            final UserObject objectSignee = AnnotationDataMgr.getInstance().getSignee(assignee);
            return objectSignee != null && objectSignee.equals(AnnotationDataMgr.getInstance().getCurrentSignee());
        }
        return true;
    }

    /*
     * override me if needed
     */
    public void generateSvgSignElement() {

    }

    /**
     * Status -1 draws nothing. INVALID draws a fill with a 1-unit border, PENDING draws a fill
     * with no border, and COMPLETED draws a fill with a 2-unit border. Any other status draws a
     * transparent fill and a transparent 1-unit border.
     */
    public void drawSignedFieldBackground(Canvas canvas, Rect signBounds) {
        if (this.getSignStatus() == -1) {
            return;
        }

        int borderWidth = 0;
        int borderColor = 0;
        int color = 0;

        switch (this.getSignStatus()) {
            case SignStatus.INVALID:
                color = Color.parseColor("#F0F0F5");
                borderColor = Color.parseColor("#C8C8CC");
                borderWidth = 1;
                break;
            case SignStatus.PENDING:
                color = Color.parseColor("#FFC107");
                break;
            case SignStatus.COMPLETED:
                color = Color.parseColor("#FFF8E6");
                borderColor = Color.parseColor("#FFC107");
                borderWidth = 2;
                break;
            default: // transparent fill and border
                borderWidth = 1;
                break;
        }

        // Fill color
        mSignPaint.setStyle(Paint.Style.FILL);
        mSignPaint.setColor(color);
        canvas.drawRect(signBounds, mSignPaint);

        // Draw Border
        if (borderWidth != 0) {
            mSignPaint.setStyle(Paint.Style.STROKE);
            mSignPaint.setColor(borderColor);
            mSignPaint.setStrokeWidth(borderWidth);
            canvas.drawRect(signBounds, mSignPaint);
        }
    }

    /**
     * Uses the stroke-widened bounds, so the stroke must also fit inside the drawable area.
     */
    public boolean isInCanvas() {
        return isRectFInCanvas(getBounds());
    }

    /**
     * With no drawable rect set, every rect counts as inside. Otherwise the rect must be fully
     * contained, not just overlapping.
     */
    public boolean isRectFInCanvas(RectF rectF) {
        return AnnotationDataMgr.getInstance().getDrawableRectF() == null || AnnotationDataMgr.getInstance().getDrawableRectF().contains(rectF);
    }

    /**
     * Euclidean distance between two points; it is compared against the handle hit radius.
     */
    private float distance(PointF p1, PointF p2) {
        return (float)(Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2)));
    }

    @Override
    public String toString() {
        return new StringBuilder().append("uniqueId = ").append(getUniqueId()).append(", ").append(getType()).toString();
    }
    /**
     * Equality uses the inherited unique id, so a child without its own id equals its ancestor. An
     * element whose id resolves to null is never equal to anything, not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SvgElement)) {
            return false;
        }

        if (getUniqueId() == null) {
            return false;
        }

        return obj != null && getUniqueId().equals(((SvgElement)obj).getUniqueId());
    }
}
