/*
 * Holds a label as a ResString; TaskStatusItem extends it for headers.
 */
package app.data.model

import app.data.result.ResString

open class BaseLabel(val label: ResString)
