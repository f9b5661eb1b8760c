/*
 * Holds process-wide annotation state in one eagerly created instance: the selected drawing tool
 * with its color, stroke and highlight settings, and the text font settings. It also keeps signing
 * workflow state (stage, signees per signature id, local sign statuses, assignee), label strings,
 * asset paths, and display density and scale. reset restores only the tool and font defaults.
 * resetSignStatus creates or empties the two signing maps and has to run before signees or sign
 * statuses are stored. Several setters write two fields at once: the selected color also becomes
 * the highlight color, and the stroke width also becomes the highlight weight.
 */
package com.belrazo.binder.ui.annotation.model;

import android.graphics.RectF;

import com.am.svg.SvgElement;
import com.belrazo.binder.model.entity.UserObject;

import java.util.HashMap;
import java.util.Map;

public class AnnotationDataMgr {

    public static final int DEFAULTANNOTATION_HIGHLIGHTSIZE = 9;
    public static final int DEFAULTANNOTATION_POINTSSIZE = 4;
    public static final int DEFAULTANNOTATION_TEXTFONTSIZE = 19;
    public static final String DEFAULTANNOTATION_TEXTFONTNAME = "SANS_SERIF";
    /**
     * Palette indexed by reset: entry 3 for the tool color, entry 2 for the highlight color and
     * entry 6 for the font color.
     */
    public static final int[] COLORS = {0xff202020, 0xff333366, 0xffff0000, 0xff0066de, 0xffff9900, 0xff00cc00, 0xffffff00};
    public static final int DEFAULT_DS_ANNOTATION_COLOR = 0xffffff00;
    public static final int DEFAULT_DS_ANNOTATION_ARROW_SIZE = 1;
    /**
     * Holds one of the SignStage values; reset leaves it unchanged.
     */
    private int signStage = SignStage.NONE;
    /**
     * Built when the class is loaded, so getInstance never returns null.
     */
    private static AnnotationDataMgr instance = new AnnotationDataMgr();

    /**
     * None means no tool is active; isActive and isArrowGroupSelected both test this field.
     */
    private ShapeDrawStyle currentlySelectedTool = ShapeDrawStyle.None;
    private boolean anonymousSign;
    private int highlightColor;
    private int highlightWeight;
    private int currentlySelectedColor;

    private int strokeWidth;

    private String fontFamily;
    private int fontSize;
    private int fontColor;

    /**
     * Raw map from signature id to Boolean; stays null until resetSignStatus runs.
     */
    private Map localSignStatuses;

    private UserObject assignee;
    private String assigneeEmail;

    /**
     * Raw map from signature id to UserObject; also null until resetSignStatus runs.
     */
    private Map signees;
    private UserObject currentSignee;
    private SvgElement currentElement;
    private String anonymousTmpSvgPath;

    private boolean editing = false;
    private String labelSignature;
    private String labelInitials;
    private String labelDate;
    private String labelText;
    private float labelFontSize;

    private String checkEmptyPath;
    private String checkCheckedPath;
    private String mySignaturePath;
    private String myInitialPath;

    private float density;
    private float scale;
    private RectF drawableRectF;

    /**
     * Calling reset here gives the single instance its tool and font defaults before first use.
     */
    private AnnotationDataMgr(){
        reset();
    }

    /**
     * Plain int constants for signStage; setSignStage accepts any int without checking it against
     * them.
     */
    public interface SignStage{
        int NONE = 0;
        int ASSIGN_FIELD = 1;
        int SIGN = 2;
        int PREVIEW_SIGN = 3;
        int SIGN_NOW = 4;
    }

    public static AnnotationDataMgr getInstance(){
        return instance;
    }

    public String getAnonymousTmpSvgPath() {
        return anonymousTmpSvgPath;
    }

    public UserObject getAssignee() {
        return assignee;
    }

    public String getAssigneeEmail() {
        return assigneeEmail;
    }

    public String getCheckCheckedPath() {
        return checkCheckedPath;
    }

    public String getCheckEmptyPath() {
        return checkEmptyPath;
    }

    public SvgElement getCurrentElement() {
        return currentElement;
    }

    public UserObject getCurrentSignee() {
        return currentSignee;
    }

    public int getCurrentlySelectedColor() {
        return currentlySelectedColor;
    }

    public ShapeDrawStyle getCurrentlySelectedTool() {
        return currentlySelectedTool;
    }

    public float getDensity() {
        return density;
    }

    public RectF getDrawableRectF() {
        return drawableRectF;
    }

    public int getFontColor() {
        return fontColor;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getHighlightWeight() {
        return highlightWeight;
    }

    public String getLabelDate() {
        return labelDate;
    }

    public float getLabelFontSize() {
        return labelFontSize;
    }

    public String getLabelInitials() {
        return labelInitials;
    }

    public String getLabelSignature() {
        return labelSignature;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getMyInitialPath() {
        return myInitialPath;
    }

    public String getMySignaturePath() {
        return mySignaturePath;
    }

    public float getScale() {
        return scale;
    }

    public int getSignStage() {
        return signStage;
    }

    /**
     * Returns null when the map has not been created yet, when the id is absent, or when null was
     * stored for that id.
     */
    public UserObject getSignee(String mySignatureId) {
        if (null != signees && signees.containsKey(mySignatureId)) {
            return (UserObject) signees.get(mySignatureId);
        }
        return null;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isActive() {
        return currentlySelectedTool != ShapeDrawStyle.None;
    }

    public boolean isAnonymousSign() {
        return anonymousSign;
    }

    /**
     * True for the four line and shape tools ArrowLine, Line, Rect and Ellipse; every other tool,
     * including None, gives false.
     */
    public boolean isArrowGroupSelected(){
        return currentlySelectedTool == ShapeDrawStyle.ArrowLine ||
                currentlySelectedTool == ShapeDrawStyle.Line ||
                currentlySelectedTool == ShapeDrawStyle.Rect ||
                currentlySelectedTool == ShapeDrawStyle.Ellipse;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Returns false for unknown ids and before resetSignStatus. Stored values are always boxed
     * booleans put by setLocalSignStatus, so the unboxing cast gets a non-null value.
     */
    public boolean isLocalSignStatus(String mSignatureId) {
        if (null != localSignStatuses && localSignStatuses.containsKey(mSignatureId)) {
            return (boolean) localSignStatuses.get(mSignatureId);
        }
        return false;
    }

    /**
     * The order matters because the two-field setters overwrite highlight settings.
     * setStrokeWidth(4) first sets highlightWeight to 4, then setHighlightWeight(9) replaces it.
     * Likewise setCurrentlySelectedColor(COLORS[3]) sets highlightColor to that entry, then
     * setHighlightColor(COLORS[2]) replaces it. The result is strokeWidth 4, highlightWeight 9,
     * and distinct tool and highlight colors. Signing state, labels, paths, density, scale and
     * signStage are left as they were.
     */
    public void reset(){

        setStrokeWidth(DEFAULTANNOTATION_POINTSSIZE);
        setCurrentlySelectedTool(ShapeDrawStyle.None);
        setCurrentlySelectedColor(COLORS[3]);
        setHighlightColor(COLORS[2]);
        setHighlightWeight(DEFAULTANNOTATION_HIGHLIGHTSIZE);

        setFontFamily(DEFAULTANNOTATION_TEXTFONTNAME);
        setFontSize(DEFAULTANNOTATION_TEXTFONTSIZE);
        setFontColor(COLORS[6]);

        this.editing = false;
    }

    /**
     * Keeps the existing map objects when present and empties them, so both maps exist afterwards
     * and setSignee and setLocalSignStatus can store entries.
     */
    public void resetSignStatus() {

        if (null == localSignStatuses) {
            localSignStatuses = new HashMap();
        } else {
            localSignStatuses.clear();
        }
        if (null == signees) {
            signees = new HashMap();
        } else {
            signees.clear();
        }
    }

    public void setAnonymousSign(boolean anonymousSign) {
        this.anonymousSign = anonymousSign;
    }

    public void setAnonymousTmpSvgPath(String anonymousTmpSvgPath) {
        this.anonymousTmpSvgPath = anonymousTmpSvgPath;
    }

    public void setAssignee(UserObject assignee) {
        this.assignee = assignee;
    }

    public  void setAssigneeEnail(String assigneeEmail) {
        this.assigneeEmail = assigneeEmail;
    }

    public void setCheckCheckedPath(String checkCheckedPath) {
        this.checkCheckedPath = checkCheckedPath;
    }

    public void setCheckEmptyPath(String checkEmptyPath) {
        this.checkEmptyPath = checkEmptyPath;
    }

    public void setCurrentElement(SvgElement currentElement) {
        this.currentElement = currentElement;
    }

    public void setCurrentSignee(UserObject currentSignee) {
        this.currentSignee = currentSignee;
    }

    /**
     * Also overwrites highlightColor, so a caller wanting a different highlight color has to call
     * setHighlightColor afterwards.
     */
    public void setCurrentlySelectedColor(int currentlySelectedColor) {
        this.setHighlightColor(currentlySelectedColor);
        this.currentlySelectedColor = currentlySelectedColor;
    }

    public void setCurrentlySelectedTool(ShapeDrawStyle currentlySelectedTool) {
        this.currentlySelectedTool = currentlySelectedTool;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setDrawableRectF(RectF drawableRectF) {
        this.drawableRectF = drawableRectF;
    }


    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setFontColor(int fontColor) {

        this.fontColor = fontColor;
    }

    public void setFontFamily(String fontName) {
        this.fontFamily = fontName;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setHighlightWeight(int highlightWeight) {
        this.highlightWeight = highlightWeight;
    }

    public void setLabelDate(String labelDate) {
        this.labelDate = labelDate;
    }

    public void setLabelFontSize(float labelFontSize) {
        this.labelFontSize = labelFontSize;
    }

    public void setLabelInitials(String labelInitials) {
        this.labelInitials = labelInitials;
    }

    public void setLabelSignature(String labelSignature) {
        this.labelSignature = labelSignature;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    /**
     * Before resetSignStatus has created the map, the call does nothing and the status is not
     * kept.
     */
    public void setLocalSignStatus(String mSignatureId, boolean statue) {

        if (null != localSignStatuses) {
            localSignStatuses.put(mSignatureId, statue);
        }
    }

    public void setMyInitialPath(String myInitialPath) {
        this.myInitialPath = myInitialPath;
    }

    public void setMySignaturePath(String mySignaturePath) {
        this.mySignaturePath = mySignaturePath;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSignStage(int signStage) {
        this.signStage = signStage;
    }

    /**
     * Requires resetSignStatus to have run first, since signees is used without a null check; a
     * later call with the same id replaces the earlier signee.
     */
    public void setSignee(String mSignatureId, UserObject signee) {

        this.signees.put(mSignatureId, signee);
    }

    /**
     * Also overwrites highlightWeight with the same value, so set the highlight weight afterwards
     * if it should differ.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.setHighlightWeight(strokeWidth);
        this.strokeWidth = strokeWidth;
    }

    /**
     * Like the one-argument form, also copies the color into highlightColor.
     */
    public void setCurrentlySelectedColor(int currentlySelectedColor, boolean notifyListener) {
        this.setHighlightColor(currentlySelectedColor);
        this.currentlySelectedColor = currentlySelectedColor;
    }

    /**
     * Like the one-argument form, also copies the width into highlightWeight.
     */
    public void setStrokeWidth(int strokeWidth, boolean notifyListener) {
        this.setHighlightWeight(strokeWidth);
        this.strokeWidth = strokeWidth;
    }
}
