/*
 * Holds a reply listing documents as DataBean items, each of which can travel between Android
 * components as a Parcelable. A DataBean mixes values parsed from JSON (ids, name, order number,
 * review flag) with state that callers set afterwards: read flag and time, readability, item type,
 * position type and an attached EntityBase. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belrazo.binder.model.entity.EntityBase;

import util.StringUtils2;

import java.util.List;

public class TransactionDocDetailResponse extends BaseResponse {

	private List<DataBean> data;

	public List<DataBean> getData()
	{
		return data;
	}

	public void setData(List<DataBean> data)
	{
		this.data = data;
	}

	public static class DataBean implements android.os.Parcelable
	{
		/**
		 * MOCK_ITEM and NORMAL_ITEM are the values for type, and the POS_ constants are the values
		 * for positionType. Nothing here checks that setType or setPositionType receive one of
		 * them.
		 */
		public static final int                        MOCK_ITEM  = 1;
		public static final int                        NORMAL_ITEM  = 0;
		public static final int                        POS_FIRST  = 1;
		public static final int                        POS_LAST  = 2;
		public static final int                        POS_NORMAL  = 0;
		public static final int                        POS_ONLY_ONE  = 3;
		public static final Parcelable.Creator<DataBean> CREATOR  = new Parcelable.Creator<DataBean>()
		{
			public DataBean createFromParcel(android.os.Parcel source)
			{
				return new DataBean( source );
			}

			public DataBean[] newArray(int size)
			{
				return new DataBean[size];
			}
		};
		@SerializedName("document_file_id")
		private                                               String                                    documentFileId;
		@SerializedName("document_name")
		private                                               String                                    documentName;
		@SerializedName("document_id")
		private                                               String                                    documentId;
		@SerializedName("order_no")
		private                                               String                                    orderNo;
		@SerializedName("is_review_mandatory")
		private                                               String                                    isReviewMandatory;
		/**
		 * Neither parsed from JSON nor written to the Parcel, so an item recreated from a Parcel
		 * has a null file until setFile is called.
		 */
		private                                               EntityBase                                file;
		private                                               boolean                                   isRead;
		/**
		 * These initializers run in the no-arg constructor, which Gson uses when one exists, so a
		 * parsed item starts as NORMAL_ITEM, POS_NORMAL, readable and unread.
		 */
		private                                               int                                       type                       = NORMAL_ITEM;
		private                                               int                                       positionType               = POS_NORMAL;
		private                                               long                                      readTime;
		private                                               boolean                                   readable                   = true;


		public DataBean()
		{
		}

		/**
		 * Reads in exactly the order writeToParcel writes: a byte for isRead, two ints, a long, a
		 * byte for readable, then five strings. Swapping any two reads would shift every later
		 * value.
		 */
		public DataBean(Parcel in)
		{
			this.isRead = in.readByte() != 0;
			this.type = in.readInt();
			this.positionType = in.readInt();
			this.readTime = in.readLong();
			this.readable = in.readByte() != 0;
			this.orderNo = in.readString();
			this.documentName = in.readString();
			this.documentFileId = in.readString();
			this.isReviewMandatory = in.readString();
			this.documentId = in.readString();
		}

		public String getDocumentFileId()
		{
			return documentFileId;
		}

		/**
		 * Parses the stored string as a long. "42" gives 42, while null, text, or a number past
		 * the long range throws NumberFormatException, which is printed to standard error and
		 * turned into 0.
		 */
		public long getDocumentId()
		{
			long data;
			try {
				data = Long.parseLong( documentId );
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
				return 0;
			}
			return data;
		}

		public String getDocumentName()
		{
			return documentName;
		}

		public EntityBase getFile()
		{
			return file;
		}

		/**
		 * Turns the stored text flag into a boolean by comparing it with "y" through
		 * StringUtils2.textEquals; the field itself stays a string, so setIsReviewMandatory takes
		 * text.
		 */
		public boolean getIsReviewMandatory()
		{
			return StringUtils2.textEquals( "y", isReviewMandatory );
		}

		/**
		 * Parses like getDocumentId but returns an int. An unparseable orderNo prints the stack
		 * trace and leaves data at its initial 0, so "5" gives 5 and "" gives 0.
		 */
		public int getOrderNo()
		{
			int data = 0;
			try {
				data = Integer.parseInt( orderNo );
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return data;
		}

		public int getPositionType()
		{
			return positionType;
		}

		public long getReadTime()
		{
			return readTime;
		}

		public int getType()
		{
			return type;
		}

		public boolean isRead()
		{
			return isRead;
		}

		public boolean isReadable()
		{
			return readable;
		}

		public void setDocumentFileId(String documentFileId)
		{
			this.documentFileId = documentFileId;
		}

		public void setDocumentId(String documentId)
		{
			this.documentId = documentId;
		}

		public void setDocumentName(String documentName)
		{
			this.documentName = documentName;
		}

		public void setFile(EntityBase file)
		{
			this.file = file;
		}

		public void setIsReviewMandatory(String isReviewMandatory)
		{
			this.isReviewMandatory = isReviewMandatory;
		}

		public void setOrderNo(String orderNo)
		{
			this.orderNo = orderNo;
		}

		public void setPositionType(int positionType)
		{
			this.positionType = positionType;
		}

		public void setRead(boolean read)
		{
			isRead = read;
		}

		public void setReadTime(long readTime)
		{
			this.readTime = readTime;
		}

		public void setReadable(boolean readable)
		{
			this.readable = readable;
		}

		public void setType(int type)
		{
			this.type = type;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			// Booleans go out as single bytes, 1 or 0, and the Parcel constructor turns them back
			// with != 0.
			dest.writeByte( this.isRead ? (byte) 1 : (byte) 0 );
			dest.writeInt( this.type );
			dest.writeInt( this.positionType );
			dest.writeLong( this.readTime );
			dest.writeByte( this.readable ? (byte) 1 : (byte) 0 );
			dest.writeString( this.orderNo );
			dest.writeString( this.documentName );
			dest.writeString( this.documentFileId );
			dest.writeString( this.isReviewMandatory );
			dest.writeString( this.documentId );
		}
	}
}
