/*
 * The statement list's item callbacks: a row's download and share actions go to the screen that
 * shows the list.
 */
package statement

import estatement.advices.StatementActionListener

class StatementItemCallbacks(private val listener: StatementActionListener) : StatementActionListener by listener
