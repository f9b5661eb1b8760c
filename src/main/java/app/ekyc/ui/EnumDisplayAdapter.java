/*
 * Contract that turns an enum constant and a value into display text.
 */
package app.ekyc.ui;

public interface EnumDisplayAdapter<E extends Enum<?>> {

	String getName();
	
	String getAdaptedDisplay(E enumDisplay, String forValue);
	
}
