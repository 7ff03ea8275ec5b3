/*
 * Implements GroupsApi as a thin Retrofit client for the backend's group endpoints. Each public
 * method builds any request body it needs, calls the matching method on the Api proxy and wraps
 * that call in withExceptionHandler inherited from BackendClient. The access token lives on the
 * interceptor instance that is also passed to BackendClient, so setAccessToken changes state
 * shared with the superclass. Image uploads are the one path with extra work, turning two files
 * into multipart parts before the call.
 */
package app.quanonex.church.api.group

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.File

@Keep
class GroupsApiImpl(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), GroupsApi {

    /**
     * The token is written onto the same interceptor object given to the superclass constructor,
     * so no client or proxy is rebuilt. A null token is stored as is.
     */
    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    /**
     * Property initializers run after the BackendClient constructor, so the inherited retrofit
     * instance already exists here. Every call below goes through this single proxy.
     */
    private val api = retrofit.create(Api::class.java)

    override suspend fun addGroupMembers(groupId: String, userIds: List<String>) =
        withExceptionHandler {
            // Add, deny and grant all wrap the user ids in the same GroupMembersBody shape. An
            // empty list is sent unchanged.
            api.addGroupMembers(groupId, GroupMembersBody(userIds))
        }

    override suspend fun createGroup(body: CreateGroupBody) = withExceptionHandler {
        api.createGroup(body)
    }

    override suspend fun deleteGroup(groupId: String) = withExceptionHandler {
        api.deleteGroup(groupId)
    }

    override suspend fun deleteGroupMember(
        groupId: String,
        userId: String
    ) = withExceptionHandler {
        api.deleteGroupMember(groupId, userId)
    }

    override suspend fun denyAccess(groupId: String, userIds: List<String>) =
        withExceptionHandler {
            api.denyAccess(groupId, GroupMembersBody(userIds))
        }

    override suspend fun getGroup(groupId: String) = withExceptionHandler {
        api.getGroup(groupId)
    }

    override suspend fun getGroupAccessRequests() = withExceptionHandler {
        api.getGroupAccessRequests()
    }

    override suspend fun getGroupMembers(
        groupId: String,
        isApproved: Boolean?
    ) = withExceptionHandler { api.getGroupMembers(groupId, isApproved) }

    override suspend fun getGroups(userId: String, isMember: Boolean?, sortBy: GroupSortOption) =
        withExceptionHandler {
            // The enum's constant name is sent as the sortBy query value, so renaming a
            // GroupSortOption constant changes what the server receives.
            api.getGroups(userId, isMember, sortBy.name)
        }

    override suspend fun grantAccess(groupId: String, userIds: List<String>) =
        withExceptionHandler {
            api.grantAccess(groupId, GroupMembersBody(userIds))
        }

    override suspend fun leaveGroup(groupId: String) = withExceptionHandler {
        api.leaveGroup(groupId)
    }

    override suspend fun makeGroupAdmin(groupId: String, userId: String) = withExceptionHandler {
        api.makeGroupAdmin(groupId, userId)
    }

    override suspend fun requestAccess(groupId: String) = withExceptionHandler {
        api.requestAccess(groupId)
    }

    override suspend fun updateGroup(groupId: String, body: UpdateGroupBody) =
        withExceptionHandler {
            api.updateGroup(groupId, body)
        }

    override suspend fun updateImage(
        groupId: String,
        localImage: LocalImage,
        fullSizeImage: File,
        thumbnailImage: File
    ) = withExceptionHandler {
        // Both parts are built from the same localImage, so they share its filename. Only the File
        // content and the part names fullSizeImage and thumbnailImage set them apart.
        val fullSizeImageRequestBody = createRequestBody(localImage, fullSizeImage)
        val fullSizeImagePart =
            createPartBody("fullSizeImage", localImage.name, fullSizeImageRequestBody)
        val thumbnailImageRequestBody = createRequestBody(localImage, thumbnailImage)
        val thumbnailImagePart =
            createPartBody("thumbnailImage", localImage.name, thumbnailImageRequestBody)
        // The two parts are passed in the order the Api method declares them: full size first,
        // then thumbnail.
        api.updateImage(groupId, fullSizeImagePart, thumbnailImagePart)
    }

    override suspend fun withdrawAccessRequest(groupId: String) = withExceptionHandler {
        api.withdrawAccessRequest(groupId)
    }

    /**
     * Retrofit resolves these relative paths against the baseUrl given to BackendClient. Methods
     * with no declared return type give Unit, and any response body is discarded.
     */
    interface Api {
        @PUT("v1/groups/{groupId}/members")
        suspend fun addGroupMembers(
            @Path("groupId") groupId: String,
            @Body groupMembersBody: GroupMembersBody
        ): List<GroupMember>

        @POST("v1/groups")
        suspend fun createGroup(@Body createGroupBody: CreateGroupBody): Group

        @DELETE("v1/groups/{groupId}")
        suspend fun deleteGroup(@Path("groupId") groupId: String)

        @DELETE("v1/groups/{groupId}/members/{userId}")
        suspend fun deleteGroupMember(@Path("groupId") groupId: String, @Path("userId") userId: String)

        @PUT("v1/groups/{groupId}/denyaccess")
        suspend fun denyAccess(
            @Path("groupId") groupId: String,
            @Body groupMembersBody: GroupMembersBody
        ): Group

        @GET("v1/groups/{groupId}")
        suspend fun getGroup(@Path("groupId") groupId: String): Group

        @GET("v1/groups/accessrequests")
        suspend fun getGroupAccessRequests(): List<GroupWithAccessRequests>

        /**
         * Member and group listing use the v2 paths, while every other endpoint here is on v1.
         */
        @GET("v2/groups/{groupId}/members")
        suspend fun getGroupMembers(
            @Path("groupId") groupId: String,
            @Query("isApproved") isApproved: Boolean?
        ): List<GroupMember>

        @GET("v2/groups")
        suspend fun getGroups(
            @Query("userId") userId: String,
            @Query("isMember") isMember: Boolean?,
            @Query("sortBy") sortBy: String
        ): List<Group>

        @PUT("v1/groups/{groupId}/grantaccess")
        suspend fun grantAccess(
            @Path("groupId") groupId: String,
            @Body groupMembersBody: GroupMembersBody
        ): Group

        @PUT("v1/groups/{groupId}/leave")
        suspend fun leaveGroup(@Path("groupId") groupId: String)

        @PUT("v1/groups/{groupId}/members/{userId}/admin")
        suspend fun makeGroupAdmin(@Path("groupId") groupId: String, @Path("userId") userId: String)

        @POST("v1/groups/{groupId}/requestaccess")
        suspend fun requestAccess(@Path("groupId") groupId: String): Group

        @PUT("v1/groups/{groupId}")
        suspend fun updateGroup(
            @Path("groupId") groupId: String,
            @Body updateGroupBody: UpdateGroupBody
        ): Group

        @Multipart
        @PUT("v1/groups/{groupId}/image")
        suspend fun updateImage(
            @Path("groupId") groupId: String,
            @Part fullSizeImage: MultipartBody.Part,
            @Part thumbnailImage: MultipartBody.Part
        ): Image

        @POST("v1/groups/{groupId}/withdrawaccessrequest")
        suspend fun withdrawAccessRequest(@Path("groupId") groupId: String): Group
    }
}
