/*
 * Builds a GraphQL input object for a profile update, where every field is an Optional that
 * carries a value and a present flag. marshaller() returns an InputMarshaller whose
 * marshal(writer) walks the fields in declaration order and hands each set one to the InputWriter.
 * String fields are written as strings, address and contact fields delegate to their own
 * marshallers, and the three list fields are streamed item by item through ListWriter callbacks.
 * The key for each field is fetched at write time from StringLookup, using one consecutive id per
 * field. equals replaces the generated comparison with a field-by-field check over the same
 * properties.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Optional(null, false), so a caller can build a partial update. For
 * example, Profile(nationality = Optional("X", true)) makes marshal write only the nationality
 * key. Optional(null, true) differs from the default: it is still written, with a null value.
 */
data class Profile(
    val id: Input<String?> = Input.absent(), val dateOfBirth: Input<String?> = Input.absent(),
    val placeOfBirth: Input<String?> = Input.absent(), val countryOfBirth: Input<String?> = Input.absent(),
    val maritalStatus: Input<String?> = Input.absent(), val qualification: Input<String?> = Input.absent(),
    val isDocRequired: Input<String?> = Input.absent(), val nationality: Input<String?> = Input.absent(),
    val res: Input<AddressUpdate?> = Input.absent(), val off: Input<AddressUpdate?> = Input.absent(),
    val al1: Input<AddressUpdate?> = Input.absent(), val mo1: Input<ContactUpdate?> = Input.absent(),
    val mf1: Input<ContactUpdate?> = Input.absent(), val col: Input<ContactUpdate?> = Input.absent(),
    val ot1: Input<ContactUpdate?> = Input.absent(), val rt1: Input<ContactUpdate?> = Input.absent(),
    val documentsUploaded: Input<List<String?>?> = Input.absent(),
    val cpa: Input<List<DocumentUpdate?>?> = Input.absent(),
    val crs: Input<List<CRSDocumentUpdate?>?> = Input.absent()
) : InputType {

    // Only fields that were explicitly set are written.
    override fun marshaller(): InputFieldMarshaller {
        // A new anonymous marshaller is returned on each call. It captures this profile and reads
        // its fields only when marshal runs.
        return object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // The present flag, not the value, decides whether a key is emitted, so a present
                // field holding null is written as an explicit null rather than left out.
                if (id.defined) {
                    writer.writeString(StringLookup.get(48688), id.value)
                }
                if (dateOfBirth.defined) {
                    writer.writeString(StringLookup.get(48689), dateOfBirth.value)
                }
                if (placeOfBirth.defined) {
                    writer.writeString(StringLookup.get(48690), placeOfBirth.value)
                }
                if (countryOfBirth.defined) {
                    writer.writeString(StringLookup.get(48691), countryOfBirth.value)
                }
                if (maritalStatus.defined) {
                    writer.writeString(StringLookup.get(48692), maritalStatus.value)
                }
                if (qualification.defined) {
                    writer.writeString(StringLookup.get(48693), qualification.value)
                }
                if (isDocRequired.defined) {
                    writer.writeString(StringLookup.get(48694), isDocRequired.value)
                }
                if (nationality.defined) {
                    writer.writeString(StringLookup.get(48695), nationality.value)
                }
                // For nested objects the ?. call turns a present-but-null value into a null
                // marshaller, which writeObject receives as the value for this key. Otherwise the
                // nested type's own marshaller writes its fields under this key.
                if (res.defined) {
                    writer.writeObject(StringLookup.get(48696), res.value?.marshaller())
                }
                if (off.defined) {
                    writer.writeObject(StringLookup.get(48697), off.value?.marshaller())
                }
                if (al1.defined) {
                    writer.writeObject(StringLookup.get(48698), al1.value?.marshaller())
                }
                if (mo1.defined) {
                    writer.writeObject(StringLookup.get(48699), mo1.value?.marshaller())
                }
                if (mf1.defined) {
                    writer.writeObject(StringLookup.get(48700), mf1.value?.marshaller())
                }
                if (col.defined) {
                    writer.writeObject(StringLookup.get(48701), col.value?.marshaller())
                }
                if (ot1.defined) {
                    writer.writeObject(StringLookup.get(48702), ot1.value?.marshaller())
                }
                if (rt1.defined) {
                    writer.writeObject(StringLookup.get(48703), rt1.value?.marshaller())
                }
                if (documentsUploaded.defined) {
                    // The value is held in a local val so the null check below smart-casts it to a
                    // non-null list inside the ListWriter, which reading documentsUploaded.value
                    // again there would not allow.
                    val documentsUploadedValue = documentsUploaded.value
                    // A null list is passed to writeList as null for the key. A non-null list,
                    // even an empty one, gets a ListWriter, whose loop then writes no items when
                    // the list is empty.
                    writer.writeList(StringLookup.get(48704), if (documentsUploadedValue == null) null else object : InputFieldWriter.ListWriter {
                        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                            // Items are written in list order, and a null item is passed to
                            // writeString as null rather than skipped.
                            for (`$item` in documentsUploadedValue) {
                                listItemWriter.writeString(`$item`)
                            }
                        }
                    })
                }
                // cpa and crs follow the same pattern as documentsUploaded but hold nested inputs,
                // so each item is written as an object.
                if (cpa.defined) {
                    val cpaValue = cpa.value
                    writer.writeList(StringLookup.get(48705), if (cpaValue == null) null else object : InputFieldWriter.ListWriter {
                        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                            for (`$item` in cpaValue) {
                                // A null element is written as a null object instead of being
                                // skipped, so the writer sees one call per element. Non-null
                                // elements write themselves through their own marshaller.
                                listItemWriter.writeObject(if (`$item` == null) null else `$item`.marshaller())
                            }
                        }
                    })
                }
                if (crs.defined) {
                    val crsValue = crs.value
                    writer.writeList(StringLookup.get(48706), if (crsValue == null) null else object : InputFieldWriter.ListWriter {
                        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                            for (`$item` in crsValue) {
                                listItemWriter.writeObject(if (`$item` == null) null else `$item`.marshaller())
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Compares the nineteen Optional properties one at a time in declaration order, using each
     * Optional's own equals, and returns false at the first one that differs. A profile can equal
     * only another Profile instance.
     */
    override fun equals(other: Any?): Boolean {
        // Identity is checked first as a shortcut, and the !is check also returns false for null.
        if (this === other) return true else if (other !is Profile) return false else {
            val that = other
            if (this.id != that.id) {
                return false
            } else if (this.dateOfBirth != that.dateOfBirth) {
                return false
            } else if (this.placeOfBirth != that.placeOfBirth) {
                return false
            } else if (this.countryOfBirth != that.countryOfBirth) {
                return false
            } else if (this.maritalStatus != that.maritalStatus) {
                return false
            } else if (this.qualification != that.qualification) {
                return false
            } else if (this.isDocRequired != that.isDocRequired) {
                return false
            } else if (this.nationality != that.nationality) {
                return false
            } else if (this.res != that.res) {
                return false
            } else if (this.off != that.off) {
                return false
            } else if (this.al1 != that.al1) {
                return false
            } else if (this.mo1 != that.mo1) {
                return false
            } else if (this.mf1 != that.mf1) {
                return false
            } else if (this.col != that.col) {
                return false
            } else if (this.ot1 != that.ot1) {
                return false
            } else if (this.rt1 != that.rt1) {
                return false
            } else if (this.documentsUploaded != that.documentsUploaded) {
                return false
            } else if (this.cpa != that.cpa) {
                return false
            } else {
                // The last property needs no branch: its comparison is the answer, reached only
                // when all earlier properties have matched.
                return this.crs == that.crs
            }
        }
    }
}
