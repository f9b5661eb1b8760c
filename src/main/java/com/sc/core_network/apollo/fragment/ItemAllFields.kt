/*
 * Turns one polymorphic GraphQL response object into a tree of immutable Kotlin data classes. The
 * root ItemAllFields holds four header values shared by every variant, plus eleven nullable slots,
 * one for each concrete item variant. Each variant has its own nested value and fragment wrapper
 * types. Every type pairs a companion allFields array of Apollo ResponseField descriptors with an
 * operator invoke that takes an l_2 reader and reads those descriptors by position. Parsing runs
 * top-down: the root invoke reads its headers, then passes the reader to each variant's invoke
 * through a lambda, and each variant passes the same reader on to its wrappers.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import eqwhbtf.an_2
import app.graphql.writers.EnumAdapter
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root of the tree. The first four properties (__typename, title, status, label) repeat, in the
 * same order and at the same indexes 0–3, in every item variant below, so code that only needs
 * header data can read it here without knowing which variant is present.
 */
data class ItemAllFields(
  val __typename: String,
  val title: String,
  val status: BalanceStatus,
  val label: String,
  val stringItem: StringItem?,
  val moneyItem: MoneyItem?,
  val infoMoneyItem: InfoMoneyItem?,
  val dateItem: DateItem?,
  val percentageItem: PercentageItem?,
  val depositTerm: DepositTerm?,
  val doubleItem: DoubleItem?,
  val quickLinkMoneyItem: QuickLinkMoneyItem?,
  val copyStringItem: CopyStringItem?,
  val dynamicStringValueItem: DynamicStringValueItem?,
  val secretItem: SecretItem?
) {
  /**
   * Because the companion declares operator invoke, the call ItemAllFields(reader) compiles as a
   * one-argument construction through the reader. The same trick lets every nested lambda below
   * write StringItem(it) and similar calls.
   */
  companion object {
    /**
     * Fifteen entries at indexes 0–14. Indexes 0–3 hold the header fields, and index 2 is the only
     * one built with b_2.d, which pairs with the enum-typed status property. Indexes 4–14 are
     * eleven b_2.e entries, each wrapping a one-element array, and they line up one-to-one with
     * the eleven nullable item properties. Inserting or reordering an entry shifts every later
     * index read in invoke.
     */
    val allFields: Array<ResponseField> = arrayOf(
      ResponseField.forString(an_2.a(18638), an_2.a(18638), null, false, null),
		ResponseField.forString(an_2.a(18639), an_2.a(18639), null, false, null),
		ResponseField.forEnum(an_2.a(18640), an_2.a(18640), null, false, null),
		ResponseField.forString(an_2.a(18641), an_2.a(18641), null, false, null),
		// One type-conditioned fragment per concrete item type
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18642))))),
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18643))))),
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18644))))),
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18645))))),
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18646))))),
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18647))))),
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18648))))),
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18649))))),
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18650))))),
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18651))))),
		ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18652)))))
    )

    /**
     * Builds the root from the reader. Each non-null header is read with !!, so a missing title,
     * for example, throws NullPointerException and aborts the whole parse rather than producing a
     * partial object.
     */
    operator fun invoke(reader: ResponseReader): ItemAllFields  {
      // run makes the reader the receiver, so the bare calls f, a and b, and the this passed to
      // EnumAdapter.a, all act on the reader given to invoke.
      return reader.run {
        // The eleven variant reads have no !!. Each is passed a lambda that calls the matching
        // variant's companion invoke, and a null result simply leaves that slot null. For example,
        // a moneyItem response would normally populate only moneyItem, with the other ten left
        // null.
        ItemAllFields(
          __typename = readString(allFields[0])!!,
          title = readString(allFields[1])!!,
          status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
          label = readString(allFields[3])!!,
          stringItem = readFragment<StringItem>(allFields[4]) { StringItem(it) },
          moneyItem = readFragment<MoneyItem>(allFields[5]) { MoneyItem(it) },
          infoMoneyItem = readFragment<InfoMoneyItem>(allFields[6]) { InfoMoneyItem(it) },
          dateItem = readFragment<DateItem>(allFields[7]) { DateItem(it) },
          percentageItem = readFragment<PercentageItem>(allFields[8]) { PercentageItem(it) },
          depositTerm = readFragment<DepositTerm>(allFields[9]) { DepositTerm(it) },
          doubleItem = readFragment<DoubleItem>(allFields[10]) { DoubleItem(it) },
          quickLinkMoneyItem = readFragment<QuickLinkMoneyItem>(allFields[11]) { QuickLinkMoneyItem(it) },
          copyStringItem = readFragment<CopyStringItem>(allFields[12]) { CopyStringItem(it) },
          dynamicStringValueItem = readFragment<DynamicStringValueItem>(allFields[13]) { DynamicStringValueItem(it) },
          secretItem = readFragment<SecretItem>(allFields[14]) { SecretItem(it) }
        )
      }
    }
  }

  /**
   * Plain-text variant. It carries one required text value and two optional strings on top of the
   * shared headers.
   */
  data class StringItem(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val text: String,
    val subtitle: String?,
    val note: String?
  ) {
    companion object {
      /**
       * Seven entries. Only indexes 5 and 6 pass true as the third argument, and these are the two
       * read without !! in invoke (subtitle and note). The rule holds across this document: a true
       * flag pairs with a nullable property, and false pairs with a !! read.
       */
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3565), an_2.a(3565), null, false, null),
		ResponseField.forString(an_2.a(3566), an_2.a(3566), null, false, null),
		ResponseField.forEnum(an_2.a(3567), an_2.a(3567), null, false, null),
		ResponseField.forString(an_2.a(3568), an_2.a(3568), null, false, null),
		ResponseField.forString(an_2.a(3569), an_2.a(3569), null, false, null),
		ResponseField.forString(an_2.a(3570), an_2.a(3570), null, true, null),
		ResponseField.forString(an_2.a(3571), an_2.a(3571), null, true, null)
      )

      /**
       * Indexes 0–4 are required and read with !!, so a null at any of them throws. Indexes 5 and
       * 6 may come back null and are stored as is.
       */
      operator fun invoke(reader: ResponseReader): StringItem  {
        return reader.run {
          StringItem(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            text = readString(allFields[4])!!,
            subtitle = readString(allFields[5]),
            note = readString(allFields[6])
          )
        }
      }
    }
  }

  /**
   * Money variant. It holds a required amount object and an optional second money object, each
   * parsed by its own nested type further down.
   */
  data class MoneyItem(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val amount: MoneyItemAmount,
    val optionalValue: MoneyItemOptionalValue?
  ) {
    companion object {
      /**
       * Indexes 4 and 5 are built with b_2.h and pass two different an_2.a arguments (3648/3649
       * and 3650/3651), unlike the string entries, which repeat one argument twice. Only index 5
       * passes true, matching the nullable optionalValue.
       */
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3644), an_2.a(3644), null, false, null),
		ResponseField.forString(an_2.a(3645), an_2.a(3645), null, false, null),
		ResponseField.forEnum(an_2.a(3646), an_2.a(3646), null, false, null),
		ResponseField.forString(an_2.a(3647), an_2.a(3647), null, false, null),
		ResponseField.forObject(an_2.a(3648), an_2.a(3649), null, false, null),
		ResponseField.forObject(an_2.a(3650), an_2.a(3651), null, true, null)
      )

      /**
       * Object-valued fields go through b with a lambda that forwards to the nested type's
       * companion invoke. amount keeps !! because index 4 is non-optional, while optionalValue is
       * left nullable.
       */
      operator fun invoke(reader: ResponseReader): MoneyItem  {
        return reader.run {
          MoneyItem(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            amount = readObject<MoneyItemAmount>(allFields[4]) { MoneyItemAmount(it) }!!,
            optionalValue = readObject<MoneyItemOptionalValue>(allFields[5]) { MoneyItemOptionalValue(it) }
          )
        }
      }
    }
  }

  /**
   * Richer money variant with nine fields. Four of them are optional: subtitle, note,
   * optionalValue and code.
   */
  data class InfoMoneyItem(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val subtitle: String?,
    val note: String?,
    val value: InfoMoneyItemValue,
    val optionalValue: InfoMoneyItemOptionalValue?,
    val code: String?
  ) {
    companion object {
      /**
       * Entries at indexes 4, 5, 7 and 8 pass true, and these are exactly the four properties read
       * without !!. Index 6, the required value object, passes false.
       */
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3588), an_2.a(3588), null, false, null),
		ResponseField.forString(an_2.a(3589), an_2.a(3589), null, false, null),
		ResponseField.forEnum(an_2.a(3590), an_2.a(3590), null, false, null),
		ResponseField.forString(an_2.a(3591), an_2.a(3591), null, false, null),
		ResponseField.forString(an_2.a(3592), an_2.a(3592), null, true, null),
		ResponseField.forString(an_2.a(3593), an_2.a(3593), null, true, null),
		ResponseField.forObject(an_2.a(3594), an_2.a(3595), null, false, null),
		ResponseField.forObject(an_2.a(3596), an_2.a(3597), null, true, null),
		ResponseField.forString(an_2.a(3598), an_2.a(3598), null, true, null)
      )

      /**
       * The required object at index 6 is read with b plus !!, while the optional one at index 7
       * is not. Mixing this up in either direction changes whether a missing value throws or
       * yields null.
       */
      operator fun invoke(reader: ResponseReader): InfoMoneyItem  {
        return reader.run {
          InfoMoneyItem(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            subtitle = readString(allFields[4]),
            note = readString(allFields[5]),
            value = readObject<InfoMoneyItemValue>(allFields[6]) { InfoMoneyItemValue(it) }!!,
            optionalValue = readObject<InfoMoneyItemOptionalValue>(allFields[7]) { InfoMoneyItemOptionalValue(it) },
            code = readString(allFields[8])
          )
        }
      }
    }
  }

  /**
   * Date variant. Its only payload is a required value object whose content comes from the
   * DateFields fragment via DateItemValue.
   */
  data class DateItem(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val value: DateItemValue
  ) {
    companion object {
      /**
       * Five entries: the four headers plus one b_2.h object at index 4 with the false flag, hence
       * the !! on value in invoke.
       */
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3701), an_2.a(3701), null, false, null),
		ResponseField.forString(an_2.a(3702), an_2.a(3702), null, false, null),
		ResponseField.forEnum(an_2.a(3703), an_2.a(3703), null, false, null),
		ResponseField.forString(an_2.a(3704), an_2.a(3704), null, false, null),
		ResponseField.forObject(an_2.a(3705), an_2.a(3706), null, false, null)
      )

      /**
       * Reads the shared headers, then builds DateItemValue from the same reader. The !! makes a
       * missing value fail the parse.
       */
      operator fun invoke(reader: ResponseReader): DateItem  {
        return reader.run {
          DateItem(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            value = readObject<DateItemValue>(allFields[4]) { DateItemValue(it) }!!
          )
        }
      }
    }
  }

  /**
   * Percentage variant. Its required value object wraps the Money fragment through
   * PercentageItemValue.
   */
  data class PercentageItem(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val value: PercentageItemValue
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3631), an_2.a(3631), null, false, null),
		ResponseField.forString(an_2.a(3632), an_2.a(3632), null, false, null),
		ResponseField.forEnum(an_2.a(3633), an_2.a(3633), null, false, null),
		ResponseField.forString(an_2.a(3634), an_2.a(3634), null, false, null),
		ResponseField.forObject(an_2.a(3635), an_2.a(3636), null, false, null)
      )

      /**
       * Same shape as DateItem's invoke. Only the nested type differs, so the index layout 0–4
       * must stay identical between the two.
       */
      operator fun invoke(reader: ResponseReader): PercentageItem  {
        return reader.run {
          PercentageItem(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            value = readObject<PercentageItemValue>(allFields[4]) { PercentageItemValue(it) }!!
          )
        }
      }
    }
  }

  /**
   * Largest variant, with eleven fields, and every one of them is non-nullable. Three of them
   * (amount, rate, schedule) are nested objects.
   */
  data class DepositTerm(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val subtitle: String,
    val amount: DepositTermAmount,
    val note: String,
    val rate: DepositTermRate,
    val code: String,
    val unit: String,
    val schedule: DepositTermSchedule
  ) {
    companion object {
      /**
       * All eleven entries pass false. The three b_2.h entries sit at indexes 5, 7 and 10, and,
       * unlike the money items, each repeats a single an_2.a argument for both name positions.
       */
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3758), an_2.a(3758), null, false, null),
		ResponseField.forString(an_2.a(3759), an_2.a(3759), null, false, null),
		ResponseField.forEnum(an_2.a(3760), an_2.a(3760), null, false, null),
		ResponseField.forString(an_2.a(3761), an_2.a(3761), null, false, null),
		ResponseField.forString(an_2.a(3762), an_2.a(3762), null, false, null),
		ResponseField.forObject(an_2.a(3763), an_2.a(3763), null, false, null),
		ResponseField.forString(an_2.a(3764), an_2.a(3764), null, false, null),
		ResponseField.forObject(an_2.a(3765), an_2.a(3765), null, false, null),
		ResponseField.forString(an_2.a(3766), an_2.a(3766), null, false, null),
		ResponseField.forString(an_2.a(3767), an_2.a(3767), null, false, null),
		ResponseField.forObject(an_2.a(3768), an_2.a(3768), null, false, null)
      )

      /**
       * Every read ends in !!, so a null in any of the eleven positions throws. The b reads at 5,
       * 7 and 10 must stay aligned with the b_2.h entries at those indexes.
       */
      operator fun invoke(reader: ResponseReader): DepositTerm  {
        return reader.run {
          DepositTerm(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            subtitle = readString(allFields[4])!!,
            amount = readObject<DepositTermAmount>(allFields[5]) { DepositTermAmount(it) }!!,
            note = readString(allFields[6])!!,
            rate = readObject<DepositTermRate>(allFields[7]) { DepositTermRate(it) }!!,
            code = readString(allFields[8])!!,
            unit = readString(allFields[9])!!,
            schedule = readObject<DepositTermSchedule>(allFields[10]) { DepositTermSchedule(it) }!!
          )
        }
      }
    }
  }

  /**
   * Variant whose content beyond the headers comes entirely from a reusable fragment, held through
   * DoubleItemFragment.
   */
  data class DoubleItem(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val fragment: DoubleItemFragment
  ) {
    companion object {
      /**
       * Index 4 passes the same an_2.a argument as index 0 (3739), and the same pattern appears in
       * the other fragment-backed variants below.
       */
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3739), an_2.a(3739), null, false, null),
		ResponseField.forString(an_2.a(3740), an_2.a(3740), null, false, null),
		ResponseField.forEnum(an_2.a(3741), an_2.a(3741), null, false, null),
		ResponseField.forString(an_2.a(3742), an_2.a(3742), null, false, null),
		ResponseField.forString(an_2.a(3739), an_2.a(3739), null, false, null)
      )

      /**
       * fragment is not read from a descriptor. DoubleItemFragment receives the same reader (this
       * inside run), so it sees the same object the headers were just read from.
       */
      operator fun invoke(reader: ResponseReader): DoubleItem  {
        return reader.run {
          DoubleItem(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            fragment = DoubleItemFragment(this)
          )
        }
      }
    }

    /**
     * One-property wrapper that exposes the AccountFragment fragment parsed from the enclosing
     * object.
     */
    data class DoubleItemFragment(
      val fragment: AccountFragment3
    ) {
      companion object {
        /**
         * A single FRAGMENT descriptor built with the full ResponseField constructor: an empty
         * argument map, false for the optional flag, and an empty condition list.
         */
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(28381), an_2.a(28382), listOf())
        )

        /**
         * Delegates straight to AccountFragment's invoke with the reader it was given. No
         * descriptor in this class's own allFields is read here.
         */
        operator fun invoke(reader: ResponseReader): DoubleItemFragment  {
          return reader.run {
            DoubleItemFragment(
              fragment = DoubleItemFragmentReader(this)
            )
          }
        }
      }
    }
  }

  /**
   * Fragment-backed variant. Its extra content is the BalanceSummary fragment, reached through
   * QuickLinkMoneyItemFragment.
   */
  data class QuickLinkMoneyItem(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val fragment: QuickLinkMoneyItemFragment
  ) {
    companion object {
      /**
       * Same five-entry layout as DoubleItem. Index 4 reuses index 0's an_2.a argument (3548).
       */
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3548), an_2.a(3548), null, false, null),
		ResponseField.forString(an_2.a(3549), an_2.a(3549), null, false, null),
		ResponseField.forEnum(an_2.a(3550), an_2.a(3550), null, false, null),
		ResponseField.forString(an_2.a(3551), an_2.a(3551), null, false, null),
		ResponseField.forString(an_2.a(3548), an_2.a(3548), null, false, null)
      )

      /**
       * The reader is passed on unchanged to the wrapper after the four header reads.
       */
      operator fun invoke(reader: ResponseReader): QuickLinkMoneyItem  {
        return reader.run {
          QuickLinkMoneyItem(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            fragment = QuickLinkMoneyItemFragment(this)
          )
        }
      }
    }

    /**
     * Wraps BalanceSummary, built from the reader of the enclosing QuickLinkMoneyItem.
     */
    data class QuickLinkMoneyItemFragment(
      val fragment: BalanceSummary
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(44506), an_2.a(44507), listOf())
        )

        /**
         * Forwards the reader to BalanceSummary's invoke and stores the result as the single
         * property.
         */
        operator fun invoke(reader: ResponseReader): QuickLinkMoneyItemFragment  {
          return reader.run {
            QuickLinkMoneyItemFragment(
              fragment = QuickLinkMoneyItemFragmentReader(this)
            )
          }
        }
      }
    }
  }

  /**
   * Fragment-backed variant carrying AccountDetails. Its wrapper type StringItemFragment is a
   * separate class nested here and is distinct from the top-level StringItem variant.
   */
  data class CopyStringItem(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val fragment: StringItemFragment
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3721), an_2.a(3721), null, false, null),
		ResponseField.forString(an_2.a(3722), an_2.a(3722), null, false, null),
		ResponseField.forEnum(an_2.a(3723), an_2.a(3723), null, false, null),
		ResponseField.forString(an_2.a(3724), an_2.a(3724), null, false, null),
		ResponseField.forString(an_2.a(3721), an_2.a(3721), null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CopyStringItem  {
        return reader.run {
          CopyStringItem(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            fragment = StringItemFragment(this)
          )
        }
      }
    }

    /**
     * Wraps AccountDetails. References from outside must qualify it as
     * CopyStringItem.StringItemFragment to reach this type.
     */
    data class StringItemFragment(
      val fragment: AccountDetails
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(42359), an_2.a(42360), listOf())
        )

        /**
         * Hands the reader to AccountDetails and wraps the result.
         */
        operator fun invoke(reader: ResponseReader): StringItemFragment  {
          return reader.run {
            StringItemFragment(
              fragment = CopyStringItemFragmentReader(this)
            )
          }
        }
      }
    }
  }

  /**
   * Fragment-backed variant carrying AccountListFragment through its own wrapper. Its index 4
   * reuses index 0's argument (3616).
   */
  data class DynamicStringValueItem(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val fragment: DynamicStringValueItemFragment
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3616), an_2.a(3616), null, false, null),
		ResponseField.forString(an_2.a(3617), an_2.a(3617), null, false, null),
		ResponseField.forEnum(an_2.a(3618), an_2.a(3618), null, false, null),
		ResponseField.forString(an_2.a(3619), an_2.a(3619), null, false, null),
		ResponseField.forString(an_2.a(3616), an_2.a(3616), null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DynamicStringValueItem  {
        return reader.run {
          DynamicStringValueItem(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            fragment = DynamicStringValueItemFragment(this)
          )
        }
      }
    }

    /**
     * Wraps AccountListFragment for DynamicStringValueItem.
     */
    data class DynamicStringValueItemFragment(
      val fragment: com.sc.core_network.apollo.fragment.DynamicStringValueItemFragment
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(47353), an_2.a(47354), listOf())
        )

        /**
         * Forwards the reader to AccountListFragment's invoke unchanged.
         */
        operator fun invoke(reader: ResponseReader): DynamicStringValueItemFragment  {
          return reader.run {
            DynamicStringValueItemFragment(
              fragment = DynamicStringValueItemFragmentReader(this)
            )
          }
        }
      }
    }
  }

  /**
   * Variant with a single required string after the headers. Its five-entry layout is the simplest
   * of the item types.
   */
  data class SecretItem(
    val __typename: String,
    val title: String,
    val status: BalanceStatus,
    val label: String,
    val secret: String
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3467), an_2.a(3467), null, false, null),
		ResponseField.forString(an_2.a(3468), an_2.a(3468), null, false, null),
		ResponseField.forEnum(an_2.a(3469), an_2.a(3469), null, false, null),
		ResponseField.forString(an_2.a(3470), an_2.a(3470), null, false, null),
		ResponseField.forString(an_2.a(3471), an_2.a(3471), null, false, null)
      )

      /**
       * All five reads carry !!, so a null in secret, as in any header, throws
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): SecretItem  {
        return reader.run {
          SecretItem(
            __typename = readString(allFields[0])!!,
            title = readString(allFields[1])!!,
            status = EnumAdapter.read(this, allFields[2], BalanceStatus.Companion),
            label = readString(allFields[3])!!,
            secret = readString(allFields[4])!!
          )
        }
      }
    }
  }

  /**
   * Required amount object of MoneyItem. It holds a label string plus the Amount fragment read
   * from the same object.
   */
  data class MoneyItemAmount(
    val label: String,
    val fragment: MoneyItemAmountFragment
  ) {
    companion object {
      /**
       * Two entries with the same an_2.a argument (3559). Only index 0 is consumed by invoke, via
       * the label read.
       */
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3559), an_2.a(3559), null, false, null),
		ResponseField.forString(an_2.a(3559), an_2.a(3559), null, false, null)
      )

      /**
       * Reads the label with !!, then passes the same reader to the fragment wrapper, so label and
       * fragment come from one response object.
       */
      operator fun invoke(reader: ResponseReader): MoneyItemAmount  {
        return reader.run {
          MoneyItemAmount(
            label = readString(allFields[0])!!,
            fragment = MoneyItemAmountFragment(this)
          )
        }
      }
    }

    /**
     * Holds the Amount fragment for MoneyItemAmount.
     */
    data class MoneyItemAmountFragment(
      val fragment: Amount
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(19631), an_2.a(19632), listOf())
        )

        /**
         * Forwards to Amount's invoke with the enclosing reader.
         */
        operator fun invoke(reader: ResponseReader): MoneyItemAmountFragment  {
          return reader.run {
            MoneyItemAmountFragment(
              fragment = Amount(this)
            )
          }
        }
      }
    }
  }

  /**
   * Required value object of InfoMoneyItem, shaped exactly like MoneyItemAmount but using its own
   * descriptor arguments (3927).
   */
  data class InfoMoneyItemValue(
    val label: String,
    val fragment: InfoMoneyItemValueFragment
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3927), an_2.a(3927), null, false, null),
		ResponseField.forString(an_2.a(3927), an_2.a(3927), null, false, null)
      )

      /**
       * A null label throws. The fragment is then built from the same reader.
       */
      operator fun invoke(reader: ResponseReader): InfoMoneyItemValue  {
        return reader.run {
          InfoMoneyItemValue(
            label = readString(allFields[0])!!,
            fragment = InfoMoneyItemValueFragment(this)
          )
        }
      }
    }

    /**
     * Holds the Amount fragment for InfoMoneyItemValue.
     */
    data class InfoMoneyItemValueFragment(
      val fragment: Amount
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(26816), an_2.a(26817), listOf())
        )

        operator fun invoke(reader: ResponseReader): InfoMoneyItemValueFragment  {
          return reader.run {
            InfoMoneyItemValueFragment(
              fragment = Amount(this)
            )
          }
        }
      }
    }
  }

  /**
   * Value object of DateItem. It holds a label and a DateFields fragment.
   */
  data class DateItemValue(
    val label: String,
    val fragment: DateItemValueFragment
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3919), an_2.a(3919), null, false, null),
		ResponseField.forString(an_2.a(3919), an_2.a(3919), null, false, null)
      )

      /**
       * The label at index 0 is mandatory. The fragment shares the reader.
       */
      operator fun invoke(reader: ResponseReader): DateItemValue  {
        return reader.run {
          DateItemValue(
            label = readString(allFields[0])!!,
            fragment = DateItemValueFragment(this)
          )
        }
      }
    }

    /**
     * Wraps DateFields. DepositTermRateFragment below wraps the same fragment type.
     */
    data class DateItemValueFragment(
      val fragment: DateFields
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(39120), an_2.a(39121), listOf())
        )

        operator fun invoke(reader: ResponseReader): DateItemValueFragment  {
          return reader.run {
            DateItemValueFragment(
              fragment = DateFields(this)
            )
          }
        }
      }
    }
  }

  /**
   * Value object of PercentageItem, holding a label and the Money fragment.
   */
  data class PercentageItemValue(
    val label: String,
    val fragment: PercentageItemValueFragment
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3941), an_2.a(3941), null, false, null),
		ResponseField.forString(an_2.a(3941), an_2.a(3941), null, false, null)
      )

      /**
       * Same two-step read: the label with !!, then the fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): PercentageItemValue  {
        return reader.run {
          PercentageItemValue(
            label = readString(allFields[0])!!,
            fragment = PercentageItemValueFragment(this)
          )
        }
      }
    }

    /**
     * Wraps the Money fragment for PercentageItemValue.
     */
    data class PercentageItemValueFragment(
      val fragment: Money2
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(24133), an_2.a(24134), listOf())
        )

        operator fun invoke(reader: ResponseReader): PercentageItemValueFragment  {
          return reader.run {
            PercentageItemValueFragment(
              fragment = Money2(this)
            )
          }
        }
      }
    }
  }

  /**
   * Rate object of DepositTerm. Its fragment property is of type DateFields.
   */
  data class DepositTermRate(
    val label: String,
    val fragment: DepositTermRateFragment
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3960), an_2.a(3960), null, false, null),
		ResponseField.forString(an_2.a(3960), an_2.a(3960), null, false, null)
      )

      /**
       * The label is required, and the fragment is built from the reader passed in by
       * DepositTerm's b call.
       */
      operator fun invoke(reader: ResponseReader): DepositTermRate  {
        return reader.run {
          DepositTermRate(
            label = readString(allFields[0])!!,
            fragment = DepositTermRateFragment(this)
          )
        }
      }
    }

    /**
     * Wraps DateFields, the same fragment type used by DateItemValueFragment, with its own
     * descriptor arguments (2691/2692).
     */
    data class DepositTermRateFragment(
      val fragment: DateFields
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(2691), an_2.a(2692), listOf())
        )

        operator fun invoke(reader: ResponseReader): DepositTermRateFragment  {
          return reader.run {
            DepositTermRateFragment(
              fragment = DateFields(this)
            )
          }
        }
      }
    }
  }

  /**
   * Amount object of DepositTerm, holding a label and the Amount fragment.
   */
  data class DepositTermAmount(
    val label: String,
    val fragment: DepositTermAmountFragment
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3893), an_2.a(3893), null, false, null),
		ResponseField.forString(an_2.a(3893), an_2.a(3893), null, false, null)
      )

      /**
       * Reads the label, then builds the fragment wrapper from the same reader.
       */
      operator fun invoke(reader: ResponseReader): DepositTermAmount  {
        return reader.run {
          DepositTermAmount(
            label = readString(allFields[0])!!,
            fragment = DepositTermAmountFragment(this)
          )
        }
      }
    }

    /**
     * Holds the Amount fragment for DepositTermAmount.
     */
    data class DepositTermAmountFragment(
      val fragment: Amount
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(37231), an_2.a(37232), listOf())
        )

        operator fun invoke(reader: ResponseReader): DepositTermAmountFragment  {
          return reader.run {
            DepositTermAmountFragment(
              fragment = Amount(this)
            )
          }
        }
      }
    }
  }

  /**
   * Schedule object of DepositTerm. Unlike the other nested value types, it carries __typename and
   * plain strings only, with no fragment.
   */
  data class DepositTermSchedule(
    val __typename: String,
    val label: String,
    val value: String
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3879), an_2.a(3879), null, false, null),
		ResponseField.forString(an_2.a(3880), an_2.a(3880), null, false, null),
		ResponseField.forString(an_2.a(3881), an_2.a(3881), null, false, null)
      )

      /**
       * All three strings are required. Indexes 0–2 map to __typename, label and value in that
       * order.
       */
      operator fun invoke(reader: ResponseReader): DepositTermSchedule  {
        return reader.run {
          DepositTermSchedule(
            __typename = readString(allFields[0])!!,
            label = readString(allFields[1])!!,
            value = readString(allFields[2])!!
          )
        }
      }
    }
  }

  /**
   * Optional second money object of MoneyItem. Its own fields are still required whenever the
   * object itself is present.
   */
  data class MoneyItemOptionalValue(
    val label: String,
    val fragment: MoneyItemOptionalValueFragment
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3898), an_2.a(3898), null, false, null),
		ResponseField.forString(an_2.a(3898), an_2.a(3898), null, false, null)
      )

      /**
       * Reached only when MoneyItem's index-5 read produces an object. Once here, a null label
       * still throws.
       */
      operator fun invoke(reader: ResponseReader): MoneyItemOptionalValue  {
        return reader.run {
          MoneyItemOptionalValue(
            label = readString(allFields[0])!!,
            fragment = MoneyItemOptionalValueFragment(this)
          )
        }
      }
    }

    /**
     * Holds the Amount fragment for MoneyItemOptionalValue.
     */
    data class MoneyItemOptionalValueFragment(
      val fragment: Amount
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(7625), an_2.a(7626), listOf())
        )

        operator fun invoke(reader: ResponseReader): MoneyItemOptionalValueFragment  {
          return reader.run {
            MoneyItemOptionalValueFragment(
              fragment = Amount(this)
            )
          }
        }
      }
    }
  }

  /**
   * Optional second money object of InfoMoneyItem, shaped like MoneyItemOptionalValue.
   */
  data class InfoMoneyItemOptionalValue(
    val label: String,
    val fragment: InfoMoneyItemOptionalValueFragment
  ) {
    companion object {
      val allFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(3915), an_2.a(3915), null, false, null),
		ResponseField.forString(an_2.a(3915), an_2.a(3915), null, false, null)
      )

      /**
       * Invoked only when InfoMoneyItem's index-7 read yields an object. Inside it, the label is
       * required.
       */
      operator fun invoke(reader: ResponseReader): InfoMoneyItemOptionalValue  {
        return reader.run {
          InfoMoneyItemOptionalValue(
            label = readString(allFields[0])!!,
            fragment = InfoMoneyItemOptionalValueFragment(this)
          )
        }
      }
    }

    /**
     * Holds the Amount fragment for InfoMoneyItemOptionalValue, built from the reader it receives.
     */
    data class InfoMoneyItemOptionalValueFragment(
      val fragment: Amount
    ) {
      companion object {
        val allFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(22427), an_2.a(22428), listOf())
        )

        operator fun invoke(reader: ResponseReader): InfoMoneyItemOptionalValueFragment  {
          return reader.run {
            InfoMoneyItemOptionalValueFragment(
              fragment = Amount(this)
            )
          }
        }
      }
    }
  }
}
