package app.brivilor.repository

/** The invest remote repository that InvestRemoteRepositoryImpl serves; its callers use no member of it. */
interface InvestRemoteRepository
