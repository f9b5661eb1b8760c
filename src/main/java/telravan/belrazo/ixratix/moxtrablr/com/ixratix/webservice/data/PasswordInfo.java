/*
 * Bundles the current, new and confirmation passwords under the keys password, newpassword and
 * confpassword. It only stores them: nothing here compares newpassword with confpassword or checks
 * any value.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class PasswordInfo
{
	@SerializedName("confpassword")
	private String confpassword;
	@SerializedName("newpassword")
	private String newpassword;
	@SerializedName("password")
	private String password;

	public String getConfpassword()
	{
		return confpassword;
	}

	public String getNewpassword()
	{
		return newpassword;
	}

	public String getPassword()
	{
		return password;
	}

	public void setConfpassword(final String confpassword)
	{
		this.confpassword = confpassword;
	}

	public void setNewpassword(final String newpassword)
	{
		this.newpassword = newpassword;
	}

	public void setPassword(final String password)
	{
		this.password = password;
	}
}
