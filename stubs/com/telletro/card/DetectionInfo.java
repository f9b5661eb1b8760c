/*
 * Stand-in for the card-capture SDK's camera scanner (a card.io-derived camera and native edge/card
 * detector that no registry serves). What the detector saw in one frame: which card edges, whether
 * the card is complete, its brightness and the background colours at its four corners. This
 * stand-in's detector sees nothing, so an info is always empty.
 */
package com.telletro.card;

public class DetectionInfo {
    public boolean topEdge;
    public boolean bottomEdge;
    public boolean leftEdge;
    public boolean rightEdge;
    public boolean complete;
    public float brightness;
    private int leftTopBg;
    private int rightTopBg;
    private int leftBottomBg;
    private int rightBottomBg;

    public boolean detected() {
        return topEdge && bottomEdge && leftEdge && rightEdge;
    }

    public int numVisibleEdges() {
        return (topEdge ? 1 : 0) + (bottomEdge ? 1 : 0) + (leftEdge ? 1 : 0) + (rightEdge ? 1 : 0);
    }

    public int getLeftTopBg() {
        return leftTopBg;
    }

    public int getRightTopBg() {
        return rightTopBg;
    }

    public int getLeftBottomBg() {
        return leftBottomBg;
    }

    public int getRightBottomBg() {
        return rightBottomBg;
    }
}
