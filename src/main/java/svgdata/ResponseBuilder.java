/*
 * Parses an SVG path's d attribute and hands each command to listener (a GetPayeeDetailsQuery).
 * A command letter may be followed by several argument groups, which repeat it; after a moveto the
 * repeats are linetos of the same kind (absolute or relative). Malformed data throws
 * IllegalArgumentException after the commands before it were handed on.
 */
package svgdata;

public class ResponseBuilder {

    public GetPayeeDetailsQuery listener;

    public void parse(String d) {
        SvgNumberScanner in = new SvgNumberScanner(d);
        listener.startPath();
        char command = 0;
        while (!in.atEnd()) {
            char c = in.s.charAt(in.pos);
            if (Character.isLetter(c) && c != 'e' && c != 'E') {
                command = c;
                in.pos++;
            } else if (command == 0) {
                throw new IllegalArgumentException("path data must start with a command: \"" + d + "\"");
            } else if (command == 'M') {
                command = 'L';
            } else if (command == 'm') {
                command = 'l';
            } else if (command == 'Z' || command == 'z') {
                throw new IllegalArgumentException("number after closepath in \"" + d + "\"");
            }
            switch (command) {
                case 'M': listener.movetoAbs(in.number(), in.number()); break;
                case 'm': listener.movetoRel(in.number(), in.number()); break;
                case 'L': listener.linetoAbs(in.number(), in.number()); break;
                case 'l': listener.linetoRel(in.number(), in.number()); break;
                case 'H': listener.linetoHorizontalAbs(in.number()); break;
                case 'h': listener.linetoHorizontalRel(in.number()); break;
                case 'V': listener.linetoVerticalAbs(in.number()); break;
                case 'v': listener.linetoVerticalRel(in.number()); break;
                case 'Z':
                case 'z': listener.closePath(); break;
                case 'C': listener.curvetoCubicAbs(in.number(), in.number(), in.number(), in.number(), in.number(), in.number()); break;
                case 'c': listener.curvetoCubicRel(in.number(), in.number(), in.number(), in.number(), in.number(), in.number()); break;
                case 'S': listener.curvetoCubicSmoothAbs(in.number(), in.number(), in.number(), in.number()); break;
                case 's': listener.curvetoCubicSmoothRel(in.number(), in.number(), in.number(), in.number()); break;
                case 'Q': listener.curvetoQuadraticAbs(in.number(), in.number(), in.number(), in.number()); break;
                case 'q': listener.curvetoQuadraticRel(in.number(), in.number(), in.number(), in.number()); break;
                case 'T': listener.curvetoQuadraticSmoothAbs(in.number(), in.number()); break;
                case 't': listener.curvetoQuadraticSmoothRel(in.number(), in.number()); break;
                case 'A': listener.arcAbs(in.number(), in.number(), in.number(), in.flag(), in.flag(), in.number(), in.number()); break;
                case 'a': listener.arcRel(in.number(), in.number(), in.number(), in.flag(), in.flag(), in.number(), in.number()); break;
                default:
                    throw new IllegalArgumentException("unknown path command '" + command + "' in \"" + d + "\"");
            }
        }
        listener.endPath();
    }
}
