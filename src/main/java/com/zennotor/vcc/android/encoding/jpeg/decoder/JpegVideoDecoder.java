/*
 * Rebuilds video frames from a stream of JPEG-coded I-frames and P-frames. An I-frame is a full
 * JPEG that becomes the reference image; a P-frame carries one JPEG strip of changed 8x8 blocks
 * placed side by side, which are pasted onto a copy of that reference at their macro block
 * positions. DecodeFromStream deserializes each frame, clears cached state when the frame size
 * changes, dispatches by frame kind and keeps a copy of the last output. The reference, scratch
 * image, block layout and I-frame id are shared between calls, so decoding is synchronized and
 * frames must arrive in stream order.
 */
package com.zennotor.vcc.android.encoding.jpeg.decoder;

import timber.log.Timber;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.encoding.jpeg.VccJpegCodecException;
import com.zennotor.vcc.android.encoding.jpeg.common.Frame;
import com.zennotor.vcc.android.encoding.jpeg.common.IFrame;
import com.zennotor.vcc.android.encoding.jpeg.common.IVideoDecoder;
import com.zennotor.vcc.android.encoding.jpeg.common.Image;
import com.zennotor.vcc.android.encoding.jpeg.common.MacroBlock;
import com.zennotor.vcc.android.encoding.jpeg.common.MacroBlockHelper;
import com.zennotor.vcc.android.encoding.jpeg.common.PFrame;
import com.zennotor.vcc.android.logging.TraceLog;

import java.io.InputStream;
import java.util.List;

public class JpegVideoDecoder implements IVideoDecoder {

    private IJpegImageDecoder jpegImageDecoder;
    /**
     * Private copy of the last decoded I-frame; P-frames are applied only while it is set, and
     * Reinitialize clears it.
     */
    private Image lastIFrameImage;
    /**
     * Scratch image each P-frame is built in; it is returned to callers directly and overwritten
     * by the next P-frame.
     */
    private Image bufferIFrameImage;
    /**
     * Id of the latest I-frame seen, set even when its JPEG then fails to decode; a P-frame must
     * name this id as its reference.
     */
    private short lastDecodedIFrameId = 0;
    private List<MacroBlock> macroBlockDivisionForCurrentResolution;
    private Image lastFrameImage;

    private final int macroBlockSize = 8;

    public JpegVideoDecoder(IJpegImageDecoder jpegImageDecoder) {
        this.jpegImageDecoder = jpegImageDecoder;
    }

    /**
     * Computes the block layout once and returns the cached list afterwards, whatever image is
     * passed, until Reinitialize clears it on a size change.
     */
    private List<MacroBlock> GetMacroBlocksForImage(Image image) {
        if (macroBlockDivisionForCurrentResolution == null) {
            MacroBlockHelper macroBlockHelper = new MacroBlockHelper();
            macroBlockDivisionForCurrentResolution = macroBlockHelper.GetMacroBlocksDivisionForImage(image);
        }

        return macroBlockDivisionForCurrentResolution;
    }

    private Image HandleIFrame(IFrame iFrame) throws VccJpegCodecException {
        lastDecodedIFrameId = iFrame.IFrameId;

        try {
            Image image = jpegImageDecoder.DecodeJpegToImage(iFrame.EncodedImageBuffer, iFrame.EncodedImageDataLength);
            TraceLog.trace("Decoded image: %s", image);

            // Reallocates the reference only when its size differs, then copies the pixels so
            // later decodes into the shared JPEG buffer cannot change it.
            if (lastIFrameImage == null || lastIFrameImage.Width != image.Width || lastIFrameImage.Height != image.Height)
                lastIFrameImage = new Image(image.Width, image.Height );

            image.CopyDataTo(lastIFrameImage.Data);
            return image;
        } catch (com.zennotor.vcc.android.VccSystemException ex) {
            // A decode failure drops the reference and block layout, so following P-frames return
            // null until the next good I-frame.
            Reinitialize();
            Timber.w("JpegImageDecoder failed to decode. Reinitialize during HandleIFrame:%s", ex.toString());
            return null;
        }
    }

    private Image HandlePFrame(PFrame pFrame) throws VccJpegCodecException {
        Image image = null;

        if (lastIFrameImage == null)
            return image;

        // A P-frame referring to another I-frame, for example id 4 when 5 was last seen, is
        // dropped instead of patched onto the wrong reference.
        if (lastDecodedIFrameId != pFrame.IFrameReferenceId) {
            Timber.d("PFrame referring to invalid iFrame ignored. Expected iframeId: %s, pframe referring to:%s", lastDecodedIFrameId, pFrame.IFrameReferenceId);
            return image;
        }

        if (pFrame.Width != lastIFrameImage.Width || pFrame.Height != lastIFrameImage.Height)
            throw new IllegalArgumentException("Invalid P-Frame size");

        if (bufferIFrameImage == null || bufferIFrameImage.Height != lastIFrameImage.Height ||
            bufferIFrameImage.Width != lastIFrameImage.Width)
            bufferIFrameImage = new Image(lastIFrameImage.Width, lastIFrameImage.Height);

        // the changed blocks are drawn onto a copy of the last I-Frame
        lastIFrameImage.CopyDataTo(bufferIFrameImage.Data);

        image = bufferIFrameImage;

        // With no changed blocks the returned frame is just a copy of the reference.
        if (pFrame.ChangedBlocksSequentialNumbers.length > 0) {
            TraceLog.trace("ChangedBlocksSequentialNumbers.length > 0: %s", pFrame.ChangedBlocksSequentialNumbers.length);

            try {

                Image changedBlocksImage = jpegImageDecoder.DecodeJpegToImage(pFrame.EncodedDiffImageBuffer, pFrame.EncodedDiffImageDataLength);

                List<MacroBlock> macroBlocks = GetMacroBlocksForImage(lastIFrameImage);

                // Changed blocks sit in the strip in list order, so the n-th block is read from x
                // = n*8, y = 0.
                int changedBlockSequenceIterator = 0;

                for (short blockNumber : pFrame.ChangedBlocksSequentialNumbers) {
                    if (blockNumber < 0 || blockNumber >= macroBlocks.size())
                        throw new VccSystemException("Invalid P-Frame block number " + blockNumber);

                    MacroBlock macroBlock = macroBlocks.get(blockNumber);

                    // Example: a block with IndexX 3 and IndexY 1 goes to (24, 8); in a
                    // 100-pixel-wide image IndexX 12 gives x = 96 and a width clipped to min(8, 4)
                    // = 4.
                    int destinationX = macroBlock.IndexX * macroBlockSize;
                    int destinationY = macroBlock.IndexY * macroBlockSize;
                    int sourceX = changedBlockSequenceIterator * macroBlockSize;
                    int blockWidth = Math.min(macroBlockSize, image.Width - destinationX);
                    int blockHeight = Math.min(macroBlockSize, image.Height - destinationY);

                    // Rejects a strip too narrow or too short for the block being read, keeping
                    // the copy inside the decoded strip.
                    if (sourceX + blockWidth > changedBlocksImage.Width || blockHeight > changedBlocksImage.Height)
                        throw new VccSystemException("Invalid P-Frame changed blocks image size");

                    image.BitBltFromImage(
                            changedBlocksImage,
                            sourceX,
                            0,
                            blockWidth,
                            blockHeight,
                            destinationX,
                            destinationY);

                    changedBlockSequenceIterator++;
                }
            } catch (VccSystemException ex) {
                // Bad block numbers and strip sizes land here too; the frame is then returned with
                // only the blocks pasted before the failure.
                Timber.w("JpegImageDecoder failed to decode. Return buffer IFrameImage during HandleIFrame:%s", ex.toString());
            }
        }

        return image;
    }

    @Override
    public synchronized Image DecodeFromStream(InputStream inputStream) throws VccJpegCodecException {
        Frame frame = Frame.DeserializeFromStream(inputStream);

        // check whether frame size has changed and caches need to be reinitialized
        if (lastFrameImage != null && ((frame.Width != lastFrameImage.Width) || (frame.Height != lastFrameImage.Height)))
            Reinitialize();

        Image image = null;

        switch (frame.FrameKind) {
            case IFrame:
                image = HandleIFrame((IFrame)frame);
                break;
            case PFrame:
                image = HandlePFrame((PFrame)frame);
                break;
            default:
                throw new IllegalArgumentException("Unsupported frame kind " + frame.FrameKind);
        }

        // A null result (undecodable I-frame, no reference, or mismatched reference id) leaves
        // lastFrameImage untouched; otherwise its pixels are copied so the next call can compare
        // sizes.
        if (image != null) {
            if (lastFrameImage == null || lastFrameImage.Width != image.Width || lastFrameImage.Height != image.Height)
                lastFrameImage = new Image(image.Width, image.Height);
            image.CopyDataTo(lastFrameImage.Data);
        }

        return image;
    }

    @Override
    public boolean IsFullFrame(byte[] eventArgs) {
        return Frame.CheckIfIFrame(eventArgs);
    }

    /**
     * bufferIFrameImage and lastDecodedIFrameId are kept; the buffer is reallocated on use only if
     * its size no longer matches.
     */
    public void Reinitialize() {
        lastIFrameImage = null;
        lastFrameImage = null;
        macroBlockDivisionForCurrentResolution = null;
    }

}
