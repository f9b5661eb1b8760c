package webcontent

/** What an insights web-content screen shows: loading, the loaded HTML, or a failure. */
interface HtmlState
